/*
 * Serializable holder for the record that a tag message's dg field refers to: two Strings and a
 * list of VideoSDKTagDgPic, with plain accessors only.
 */
package cn.com.oblenex.venvy.domain.tags;

import java.io.Serializable;
import java.util.List;

public class VideoSDKTagDg implements Serializable {

    private static final long serialVersionUID = -7060210544600464481L;

    public List<VideoSDKTagDgPic> getPic() {
        return pic;
    }

    public void setPic(List<VideoSDKTagDgPic> pic) {
        this.pic = pic;
    }

    /**
     * The list reference is stored and returned exactly as given, so the caller and this object
     * share the same list.
     */
    private List<VideoSDKTagDgPic> pic;

    private String cat;
    private String _id;


    public String getCat() {
        return cat;
    }

    public String get_id() {
        return _id;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
