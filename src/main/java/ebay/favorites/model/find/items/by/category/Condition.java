/*
 * Carries two string arrays, display names and ids, with getters, setters and a toString.
 */
package ebay.favorites.model.find.items.by.category;

public class Condition {
    private String[] conditionDisplayName;

    private String[] conditionId;

    /**
     * Returns the stored array itself rather than a copy, so a caller that changes an element also
     * changes this object.
     */
    public String[] getConditionDisplayName ()
    {
        return conditionDisplayName;
    }

    public void setConditionDisplayName (String[] conditionDisplayName)
    {
        this.conditionDisplayName = conditionDisplayName;
    }

    public String[] getConditionId ()
    {
        return conditionId;
    }

    public void setConditionId (String[] conditionId)
    {
        this.conditionId = conditionId;
    }

    @Override
    public String toString()
    {
        return "Condition [conditionDisplayName = "+conditionDisplayName+", conditionId = "+conditionId+"]";
    }
}
