/*
 * Serializable payload of a VideoSDKDgBean that groups descriptive text, an id, a user, lists of
 * links and pictures, and single goods and cards objects. Every field is written and read directly
 * through accessors with no copying or checks, so unset fields stay null.
 */
package cn.com.oblenex.venvy.domain.dg;

import java.io.Serializable;
import java.util.List;

public class VideoSDKDgMsg implements Serializable{
    private static final long serialVersionUID = -7060210544600464481L;
    private String title;
    private VideoSDKDgUser user;
    /**
     * Both lists are stored and returned as the same reference the caller passed in, so changes
     * made through a getter's result show up in this object.
     */
    private List<VideoSDKDgLink> link;
    private List<VideoSDKDgPic> pic;

    private String cat;
    private String desc;
    /**
     * A string, so the count arrives unparsed and may be null or non-numeric.
     */
    private String favNum;
    /**
     * Backs both get_id/set_id and getId/setId, so the two pairs read and write one value;
     * renaming the field or either pair needs the other kept in step.
     */
    private String _id;
    private VideoSDKDgGood goods;
    private VideoSDKDgCard cards;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public VideoSDKDgCard getCards() {
        return cards;
    }

    public void setCards(VideoSDKDgCard cards) {
        this.cards = cards;
    }

    public VideoSDKDgGood getGoods() {
        return goods;
    }

    public void setGoods(VideoSDKDgGood goods) {
        this.goods = goods;
    }

    public String getId() {
        return _id;
    }

    public List<VideoSDKDgLink> getLink() {
        return link;
    }

    public List<VideoSDKDgPic> getPic() {
        return pic;
    }

    public String getCat() {
        return cat;
    }

    public String getDesc() {
        return desc;
    }

    public String getFavNum() {
        return favNum;
    }

    public String getTitle() {
        return title;
    }

    public VideoSDKDgUser getUser() {
        return user;
    }

    public void setUser(VideoSDKDgUser user) {
        this.user = user;
    }

    public void setId(String _id) {
        this._id = _id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPic(List<VideoSDKDgPic> pic) {
        this.pic = pic;
    }

    public void setLink(List<VideoSDKDgLink> link) {
        this.link = link;
    }

    public void setFavNum(String favNum) {
        this.favNum = favNum;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }
}
