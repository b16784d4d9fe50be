/*
 * Plain serializable holder for the app record found in a tag message's app field. It has five
 * String fields with matching getters and setters and no other logic, so each field stays null
 * until its setter runs and no value is checked or converted.
 */
package cn.com.oblenex.venvy.domain.tags;

import java.io.Serializable;

public class VideoSDKTagApp implements Serializable {


    private String _id;
    private String project;
    private String bundleId;
    private String name;
    private String cat;

    private static final long serialVersionUID = -7060210544600464481L;

    public String get_id() {
        return _id;
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getCat() {
        return cat;
    }

    public String getName() {
        return name;
    }

    public String getProject() {
        return project;
    }

    public void set_id(String _id) {
        this._id = _id;
    }


    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProject(String project) {
        this.project = project;
    }
}
