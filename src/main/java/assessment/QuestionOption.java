package assessment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One choice of a question: the id sent back as the answer, its title and optional description
 * and image.
 */
public class QuestionOption implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("image")
    private String image;

    /** What the option is about (a sector, say); a later question's options are narrowed to the keys answered. */
    @Expose
    @SerializedName("key")
    private String key;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return title;
    }

    public String getText() {
        return title;
    }

    public String getLabel() {
        return title;
    }

    public String getKey() {
        return key;
    }

    /** The interest screens read the option's image under this name. */
    public String getValue() {
        return image;
    }
}
