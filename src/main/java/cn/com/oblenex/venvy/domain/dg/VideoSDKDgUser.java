/*
 * A serializable bean with one String id, kept in _id and reached through getId and setId.
 */
package cn.com.oblenex.venvy.domain.dg;

import java.io.Serializable;

public class VideoSDKDgUser implements Serializable {
    private static final long serialVersionUID = -7060210544600464481L;
    private String _id;

    public String getId() {
        return _id;
    }

    public void setId(String _id) {
        this._id = _id;
    }
}
