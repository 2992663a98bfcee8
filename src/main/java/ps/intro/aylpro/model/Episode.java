/*
 * Holds one episode as three Strings set one by one, so each stays null until its setter runs;
 * number is text, so a plain String sort puts "10" before "2".
 */
package ps.intro.aylpro.model;

/**
 * One episode of a season. streamFile is "<id>.<container_extension>". Built by hand, not by Gson.
 */
public class Episode {

    private String number;
    private String title;
    /**
     * E.g. id "55" with container_extension "mkv" gives "55.mkv".
     */
    private String streamFile;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStreamFile() {
        return streamFile;
    }

    public void setStreamFile(String streamFile) {
        this.streamFile = streamFile;
    }
}
