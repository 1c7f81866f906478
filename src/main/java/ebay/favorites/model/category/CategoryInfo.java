/*
 * Mutable holder for a category result: one nested CategoryArray plus seven string metadata
 * fields, each with a getter and a setter that keep the reference exactly as given, and a toString
 * that joins all eight values into one line.
 */
package ebay.favorites.model.category;

public class CategoryInfo {
    /**
     * The field shares its name with its type, and Java resolves the name by context:
     * CategoryArray in a type position still means the class, and in an expression it means this
     * field.
     */
    private CategoryArray CategoryArray;

    private String Build;

    private String CategoryVersion;

    private String UpdateTime;

    /**
     * Held as text rather than a number, so a caller wanting a count has to parse it; for example,
     * "42" goes through Integer.parseInt to become 42.
     */
    private String CategoryCount;

    private String Version;

    private String Ack;

    private String Timestamp;

    public CategoryArray getCategoryArray() {
        return CategoryArray;
    }

    public void setCategoryArray(CategoryArray CategoryArray) {
        this.CategoryArray = CategoryArray;
    }

    public String getBuild() {
        return Build;
    }

    public void setBuild(String Build) {
        this.Build = Build;
    }

    public String getCategoryVersion() {
        return CategoryVersion;
    }

    public void setCategoryVersion(String CategoryVersion) {
        this.CategoryVersion = CategoryVersion;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public String getCategoryCount() {
        return CategoryCount;
    }

    public void setCategoryCount(String CategoryCount) {
        this.CategoryCount = CategoryCount;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public String getAck() {
        return Ack;
    }

    public void setAck(String Ack) {
        this.Ack = Ack;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(String Timestamp) {
        this.Timestamp = Timestamp;
    }

    @Override
    public String toString() {
        return "ClassPojo [CategoryArray = " + CategoryArray + ", Build = " + Build + ", CategoryVersion = " + CategoryVersion + ", UpdateTime = " + UpdateTime + ", CategoryCount = " + CategoryCount + ", Version = " + Version + ", Ack = " + Ack + ", Timestamp = " + Timestamp + "]";
    }
}
