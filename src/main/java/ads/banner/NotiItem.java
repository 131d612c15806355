package ads.banner;

/** One sale notification text from the reminder config: its title and its message. */
public class NotiItem {
    private String title = "";
    private String description = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
