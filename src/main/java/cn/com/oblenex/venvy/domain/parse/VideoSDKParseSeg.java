/*
 * Holds parsed video stream lists for a single segment, with one list of VideoSDKParseSDItem per
 * quality or container label. The class carries no logic: a parser fills each list through its
 * setter and a consumer reads it back through the matching getter. No list is shared between
 * fields, and setters can be called in any order. The class implements Serializable so a filled
 * instance can be written out and read back whole.
 */
package cn.com.oblenex.venvy.domain.parse;

import java.io.Serializable;
import java.util.List;

public class VideoSDKParseSeg implements Serializable{

	/**
	 * Java serialization compares this value when reading an object back and throws
	 * InvalidClassException if they differ, so changing it makes previously written instances
	 * unreadable. Adding or removing list fields keeps the same value and still lets old data
	 * load, with any missing fields left null.
	 */
	private static final long serialVersionUID = -7060210544600464481L;
	/**
	 * Every label constant is static, so none of them is part of an instance's serialized form.
	 */
	private static final String FIELD_SD="SD";
	private static final String FIELD_SUPER_HD="SuperHD";
	private static final String FIELD_1080P="1080P";
	private static final String FIELD_MP4_HD="MP4-HD";
	private static final String FIELD_3GP_HD="3GP-HD";
	private static final String FIELD_M3U8_SD="Mobile-m3u8-SD";
	private static final String FIELD_M3U8_SUPER_HD="Mobile-m3u8-SuperHD";
	private static final String FIELD_M3U8_1080P="Mobile-m3u8-1080P";
	private static final String FIELD_M3U8_MP4_HD="Mobile-m3u8-MP4-HD";
	private static final String FIELD_HD="HD";
	private static final String FIELD_MP4_SD="Mobile-MP4-SD";
	private static final String FIELD_720P="720P";
	private static final String FIELD_ORIGNAL="Orignal";
	private static final String FIELD_M3U8_HD="Mobile-m3u8-HD";
	private static final String FIELD_M3U8_720P="Mobile-m3u8-720P";
	private static final String FIELD_M3U8__ORIGNAL="Mobile-m3u8-Orignal";
	private static final String FIELD_BLUE="BLUE";
	private static final String FIELD_SPEED="Speed";
	private static final String FIELD_FLUENCY="Fluency";
	
	/**
	 * These labels have no "Mobile-" prefix, unlike the mobile m3u8 labels above.
	 */
	private static final String FIELD_M3U8_LETV_SD="m3u8-SD";
	private static final String FIELD_M3U8_LETV_HD="m3u8-HD";
	private static final String FIELD_M3U8_SUPER_LETV_HD="m3u8-SuperHD";
	private static final String FIELD_M3U8_MP4_LETV_HD="m3u8-MP4-HD";
	
	/**
	 * These labels are the ones the mTv... lists hold.
	 */
	private static final String FIELD_MOBILE_MP4_HD="Mobile-MP4-HD";
	private static final String FIELD_MOBILE_MP4_SUPER_HD="Mobile-MP4-SuperHD";
	private static final String FIELD_MOBILE_MP4_1080P="Mobile-MP4-1080P";
	/**
	 * Every list starts null because no constructor or initializer fills it, so a reader must
	 * null-check before iterating. Writing an instance with a non-null list needs both the list
	 * object and every item in it to be serializable, otherwise NotSerializableException is
	 * thrown.
	 */
	private List<VideoSDKParseSDItem> mTvM3u8HD;
	private List<VideoSDKParseSDItem> mTvM3u8SuperHD;
	private List<VideoSDKParseSDItem> mTvM3u8MP41080p;
	private List<VideoSDKParseSDItem> mLetvM3u8SD;
	private List<VideoSDKParseSDItem> mLetvM3u8HD;
	private List<VideoSDKParseSDItem> mLetvM3u8SuperHD;
	private List<VideoSDKParseSDItem> mLetvM3u8Mp4HD;
	private List<VideoSDKParseSDItem> mSpeede;
	private List<VideoSDKParseSDItem> mFluency;
	private List<VideoSDKParseSDItem> mBlue;
	private List<VideoSDKParseSDItem> mMP4SD;
	private List<VideoSDKParseSDItem> mMobileM3u8Orignal;
	private List<VideoSDKParseSDItem> mMobileM3u8720P;
	private List<VideoSDKParseSDItem> mMobileM3u8HD;
	private List<VideoSDKParseSDItem> mOrignal;
	private List<VideoSDKParseSDItem> m720P;
	private List<VideoSDKParseSDItem> mHD;
	private List<VideoSDKParseSDItem> mSD;
	private List<VideoSDKParseSDItem> mSuperHD;
	private List<VideoSDKParseSDItem> m1080P;
	private List<VideoSDKParseSDItem> mMp4HD;
	private List<VideoSDKParseSDItem> m3GpHD;
	private List<VideoSDKParseSDItem> mMobileM3u8SD;
	private List<VideoSDKParseSDItem> mMobileM3u8SuperHD;
	private List<VideoSDKParseSDItem> mMobileM3u8;
	private List<VideoSDKParseSDItem> mMobileM3u8Mp4HD;
	private List<VideoSDKParseSDItem> mFLVSD;
	private List<VideoSDKParseSDItem> mFLVHD;
	private List<VideoSDKParseSDItem> mFlv720P;
	private List<VideoSDKParseSDItem> mFlv1080P;
	private List<VideoSDKParseSDItem> mMobileM3u8FLVSuperHD;
	private List<VideoSDKParseSDItem> mFLVSuperHD;
	private List<VideoSDKParseSDItem> mMobileM3u8FLVHD;
	private List<VideoSDKParseSDItem> mMobileM3u8FLVSD;
	private List<VideoSDKParseSDItem> mMobilem3u8FLV720P;
	private List<VideoSDKParseSDItem> mMobilem3u8FLV1080P;

	/**
	 * Each getter returns the stored list itself and each setter stores the reference it is given,
	 * with no copy or check. A caller that changes a list after setting it changes the bean too.
	 * Passing null puts the field back to its unset state.
	 */
	public List<VideoSDKParseSDItem> getmMobileM3u8FLVSD() {
		return mMobileM3u8FLVSD;
	}

	public void setmMobileM3u8FLVSD(List<VideoSDKParseSDItem> mMobileM3u8FLVSD) {
		this.mMobileM3u8FLVSD = mMobileM3u8FLVSD;
	}

	/**
	 * The accessor spells "m3u8" in lower case while the field is mMobileM3u8FLVHD, so tools that
	 * derive property names from accessors see the lower-case spelling.
	 */
	public List<VideoSDKParseSDItem> getmMobilem3u8FLVHD() {
		return mMobileM3u8FLVHD;
	}

	public void setmMobilem3u8FLVHD(List<VideoSDKParseSDItem> mMobileM3u8FLVHD) {
		this.mMobileM3u8FLVHD = mMobileM3u8FLVHD;
	}

	public List<VideoSDKParseSDItem> getmFLVSuperHD() {
		return mFLVSuperHD;
	}

	public void setmFLVSuperHD(List<VideoSDKParseSDItem> mFLVSuperHD) {
		this.mFLVSuperHD = mFLVSuperHD;
	}

	public List<VideoSDKParseSDItem> getmFLVSD() {
		return mFLVSD;
	}

	public void setmFLVSD(List<VideoSDKParseSDItem> mFLVSD) {
		this.mFLVSD = mFLVSD;
	}

	/**
	 * Here the field and its accessors share the same lower-case "m3u8" spelling, unlike the SD
	 * and SuperHD FLV fields.
	 */
	public List<VideoSDKParseSDItem> getmMobilem3u8FLV720P() {
		return mMobilem3u8FLV720P;
	}

	public void setmMobilem3u8FLV720P(List<VideoSDKParseSDItem> mMobilem3u8FLV720P) {
		this.mMobilem3u8FLV720P = mMobilem3u8FLV720P;
	}

	public List<VideoSDKParseSDItem> getmMobilem3u8FLV1080P() {
		return mMobilem3u8FLV1080P;
	}

	public void setmMobilem3u8FLV1080P(List<VideoSDKParseSDItem> mMobilem3u8FLV1080P) {
		this.mMobilem3u8FLV1080P = mMobilem3u8FLV1080P;
	}

	public List<VideoSDKParseSDItem> getmFlv720P() {
		return mFlv720P;
	}

	public void setmFlv720P(List<VideoSDKParseSDItem> mFlv720P) {
		this.mFlv720P = mFlv720P;
	}



	public List<VideoSDKParseSDItem> getmFlv1080P() {
		return mFlv1080P;
	}

	public void setmFlv1080P(List<VideoSDKParseSDItem> mFlv1080P) {
		this.mFlv1080P = mFlv1080P;
	}

	/**
	 * This list has no quality suffix and is written only by setmMobileM3u8.
	 */
	public List<VideoSDKParseSDItem> getmMobileM3u8() {
		return mMobileM3u8;
	}

	/**
	 * The getter's capital M after "get" follows the usual accessor naming for a field whose
	 * second character is a digit.
	 */
	public List<VideoSDKParseSDItem> getM1080P() {
		return m1080P;
	}

	public List<VideoSDKParseSDItem> getM3GpHD() {
		return m3GpHD;
	}

	public List<VideoSDKParseSDItem> getmMobileM3u8Mp4HD() {
		return mMobileM3u8Mp4HD;
	}

	public List<VideoSDKParseSDItem> getmMobileM3u8SD() {
		return mMobileM3u8SD;
	}

	public List<VideoSDKParseSDItem> getmMobileM3u8SuperHD() {
		return mMobileM3u8SuperHD;
	}

	public List<VideoSDKParseSDItem> getmMp4HD() {
		return mMp4HD;
	}

	public List<VideoSDKParseSDItem> getmSD() {
		return mSD;
	}

	public List<VideoSDKParseSDItem> getmSuperHD() {
		return mSuperHD;
	}

	/**
	 * The parameter differs from the field only in the case of its last letter, so the assignment
	 * needs no "this." prefix and still writes the field.
	 */
	public void setM1080P(List<VideoSDKParseSDItem> m1080p) {
		m1080P = m1080p;
	}

	public void setM3GpHD(List<VideoSDKParseSDItem> m3GpHD) {
		this.m3GpHD = m3GpHD;
	}


	public void setmMobileM3u8(List<VideoSDKParseSDItem> mMobileM3u8) {
		this.mMobileM3u8 = mMobileM3u8;
	}

	public void setmMobileM3u8Mp4HD(List<VideoSDKParseSDItem> mMobileM3u8Mp4HD) {
		this.mMobileM3u8Mp4HD = mMobileM3u8Mp4HD;
	}

	public void setmMobileM3u8SD(List<VideoSDKParseSDItem> mMobileM3u8SD) {
		this.mMobileM3u8SD = mMobileM3u8SD;
	}

	public void setmMobileM3u8SuperHD(
			List<VideoSDKParseSDItem> mMobileM3u8SuperHD) {
		this.mMobileM3u8SuperHD = mMobileM3u8SuperHD;
	}

	public void setmMp4HD(List<VideoSDKParseSDItem> mMp4HD) {
		this.mMp4HD = mMp4HD;
	}

	public void setmSD(List<VideoSDKParseSDItem> mSD) {
		this.mSD = mSD;
	}

	public void setmSuperHD(List<VideoSDKParseSDItem> mSuperHD) {
		this.mSuperHD = mSuperHD;
	}
	
	/**
	 * m720P, mHD, mOrignal and the mobile m3u8 720P, HD and Orignal lists have their getters
	 * grouped here and their setters grouped below.
	 */
	public List<VideoSDKParseSDItem> getM720P() {
		return m720P;
	}

	public List<VideoSDKParseSDItem> getmHD() {
		return mHD;
	}

	public List<VideoSDKParseSDItem> getmMobileM3u8720P() {
		return mMobileM3u8720P;
	}

	public List<VideoSDKParseSDItem> getmMobileM3u8HD() {
		return mMobileM3u8HD;
	}

	public List<VideoSDKParseSDItem> getmMobileM3u8Orignal() {
		return mMobileM3u8Orignal;
	}

	public List<VideoSDKParseSDItem> getmMP4SD() {
		return mMP4SD;
	}

	public List<VideoSDKParseSDItem> getmOrignal() {
		return mOrignal;
	}

	/**
	 * As in setM1080P, the parameter name differs from the field only by case, so the plain
	 * assignment targets the field.
	 */
	public void setM720P(List<VideoSDKParseSDItem> m720p) {
		m720P = m720p;
	}

	public void setmHD(List<VideoSDKParseSDItem> mHD) {
		this.mHD = mHD;
	}

	public void setmMobileM3u8720P(List<VideoSDKParseSDItem> mMobileM3u8720P) {
		this.mMobileM3u8720P = mMobileM3u8720P;
	}

	public void setmMobileM3u8HD(List<VideoSDKParseSDItem> mMobileM3u8HD) {
		this.mMobileM3u8HD = mMobileM3u8HD;
	}

	public void setmMobileM3u8Orignal(List<VideoSDKParseSDItem> mMobileM3u8Orignal) {
		this.mMobileM3u8Orignal = mMobileM3u8Orignal;
	}

	public void setmMP4SD(List<VideoSDKParseSDItem> mMP4SD) {
		this.mMP4SD = mMP4SD;
	}

	public void setmOrignal(List<VideoSDKParseSDItem> mOrignal) {
		this.mOrignal = mOrignal;
	}

	/**
	 * mBlue, mFluency and mSpeede follow the same pattern of storing and returning the reference
	 * as given.
	 */
	public List<VideoSDKParseSDItem> getmBlue() {
		return mBlue;
	}

	public void setmBlue(List<VideoSDKParseSDItem> mBlue) {
		this.mBlue = mBlue;
	}

	public List<VideoSDKParseSDItem> getmFluency() {
		return mFluency;
	}

	public List<VideoSDKParseSDItem> getmSpeede() {
		return mSpeede;
	}

	public void setmSpeede(List<VideoSDKParseSDItem> mSpeede) {
		this.mSpeede = mSpeede;
	}

	public void setmFluency(List<VideoSDKParseSDItem> mFluency) {
		this.mFluency = mFluency;
	}
	
	

	/**
	 * The four mLetv lists form their own getter and setter group, separate from the mobile m3u8
	 * lists with similar suffixes.
	 */
	public List<VideoSDKParseSDItem> getmLetvM3u8HD() {
		return mLetvM3u8HD;
	}

	public List<VideoSDKParseSDItem> getmLetvM3u8Mp4HD() {
		return mLetvM3u8Mp4HD;
	}

	public List<VideoSDKParseSDItem> getmLetvM3u8SD() {
		return mLetvM3u8SD;
	}
	
	public List<VideoSDKParseSDItem> getmLetvM3u8SuperHD() {
		return mLetvM3u8SuperHD;
	}

	public void setmLetvM3u8SuperHD(List<VideoSDKParseSDItem> mLetvM3u8SuperHD) {
		this.mLetvM3u8SuperHD = mLetvM3u8SuperHD;
	}

	public void setmLetvM3u8SD(List<VideoSDKParseSDItem> mLetvM3u8SD) {
		this.mLetvM3u8SD = mLetvM3u8SD;
	}

	public void setmLetvM3u8Mp4HD(List<VideoSDKParseSDItem> mLetvM3u8Mp4HD) {
		this.mLetvM3u8Mp4HD = mLetvM3u8Mp4HD;
	}

	public void setmLetvM3u8HD(List<VideoSDKParseSDItem> mLetvM3u8HD) {
		this.mLetvM3u8HD = mLetvM3u8HD;
	}

	/**
	 * The mTv lists hold only what setmTvM3u8HD, setmTvM3u8SuperHD and setmTvM3u8MP41080p store,
	 * and nothing here fills them from a label.
	 */
	public List<VideoSDKParseSDItem> getmTvM3u8HD() {
		return mTvM3u8HD;
	}

	public List<VideoSDKParseSDItem> getmTvM3u8MP41080p() {
		return mTvM3u8MP41080p;
	}

	public List<VideoSDKParseSDItem> getmTvM3u8SuperHD() {
		return mTvM3u8SuperHD;
	}

	public void setmTvM3u8SuperHD(List<VideoSDKParseSDItem> mTvM3u8SuperHD) {
		this.mTvM3u8SuperHD = mTvM3u8SuperHD;
	}

	public void setmTvM3u8MP41080p(List<VideoSDKParseSDItem> mTvM3u8MP41080p) {
		this.mTvM3u8MP41080p = mTvM3u8MP41080p;
	}

	public void setmTvM3u8HD(List<VideoSDKParseSDItem> mTvM3u8HD) {
		this.mTvM3u8HD = mTvM3u8HD;
	}

	/**
	 * The accessors for the SuperHD mobile FLV list and for mFLVHD come last, away from the rest
	 * of the FLV group. Their behaviour is the same plain reference store and return.
	 */
	public List<VideoSDKParseSDItem> getmMobileM3u8FLVSuperHD() {
		return mMobileM3u8FLVSuperHD;
	}

	public void setmMobileM3u8FLVSuperHD(List<VideoSDKParseSDItem> mMobileM3u8FLVSuperHD) {
		this.mMobileM3u8FLVSuperHD = mMobileM3u8FLVSuperHD;
	}

	public List<VideoSDKParseSDItem> getmFLVHD() {
		return mFLVHD;
	}

	public void setmFLVHD(List<VideoSDKParseSDItem> mFLVHD) {
		this.mFLVHD = mFLVHD;
	}
	
}
