/*
 * Holds paging counts, each as a string array, with getters that return the stored arrays
 * themselves and setters that replace them.
 */
package ebay.favorites.model.find.items.by.category;

public class PaginationOutput {
    /**
     * Numbers arrive as text, so a page number needs parsing: with pageNumber set to {"3"},
     * Integer.parseInt(getPageNumber()[0]) yields 3.
     */
    private String[] pageNumber;

    private String[] entriesPerPage;

    private String[] totalEntries;

    /**
     * Kept independent of totalEntries and entriesPerPage; nothing here derives one from the
     * others or checks that they agree.
     */
    private String[] totalPages;

    public String[] getPageNumber ()
    {
        return pageNumber;
    }

    public void setPageNumber (String[] pageNumber)
    {
        this.pageNumber = pageNumber;
    }

    public String[] getEntriesPerPage ()
    {
        return entriesPerPage;
    }

    public void setEntriesPerPage (String[] entriesPerPage)
    {
        this.entriesPerPage = entriesPerPage;
    }

    public String[] getTotalEntries ()
    {
        return totalEntries;
    }

    public void setTotalEntries (String[] totalEntries)
    {
        this.totalEntries = totalEntries;
    }

    public String[] getTotalPages ()
    {
        return totalPages;
    }

    public void setTotalPages (String[] totalPages)
    {
        this.totalPages = totalPages;
    }

    @Override
    public String toString()
    {
        return "PaginationOutput [pageNumber = "+pageNumber+", entriesPerPage = "+entriesPerPage+", totalEntries = "+totalEntries+", totalPages = "+totalPages+"]";
    }
}
