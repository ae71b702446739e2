package eg.gov.iti.jets.examination.dto;

import java.io.Serializable;

/**
 * The id and name of a content type, as body keys and answers carry it.
 */
public class ContentTypeDTO implements Serializable {

    /**
     * Boxed, so it can be null.
     */
    private Integer id;

    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
