/*
 * Holds one notification or chat message and can be passed between Android components as a
 * Parcelable. The display date comes lazily from the timestamp unless a date string was supplied
 * at construction. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them: three ints, then thirteen strings, the long time and the avatar bytes. The CREATOR
 * field lets Android rebuild instances and typed arrays from a Parcel.
 */
package com.talrirex.tatajia.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.talrirex.tatajia.utils.TimeUtils;

public class NotifyMessage implements Parcelable{
    public static final int ITEM = 0;
    public static final int SECTION = 1;
    private String messageId;
    /**
     * Defaults to 0 and is separate from both type and textType.
     */
    private int contentType = 0;
    private String from;
    private String date;
    private String nickName;//用户昵称
    private byte[] mUserAvatar = null;//用户头像
    private String text;
    private int textType;
    /**
     * Final, so it is set only by the constructors, the Parcel one included, and has no setter.
     */
    private final int type;
    private long time;

    /**
     * The eight chinal fields are plain string slots; each is parceled in numeric order right
     * after nickName.
     */
    private String chinal_1;

    private String chinal_2;

    private String chinal_3;

    private String chinal_4;

    private String chinal_5;

    private String chinal_6;

    private String chinal_7;

    private String chinal_8;

    public void setChinal_1(String chinal_1) {
        this.chinal_1 = chinal_1;
    }

    public void setChinal_2(String chinal_2) {
        this.chinal_2 = chinal_2;
    }

    public void setChinal_3(String chinal_3) {
        this.chinal_3 = chinal_3;
    }

    public void setChinal_4(String chinal_4) {
        this.chinal_4 = chinal_4;
    }

    public void setChinal_5(String chinal_5) {
        this.chinal_5 = chinal_5;
    }

    public void setChinal_6(String chinal_6) {
        this.chinal_6 = chinal_6;
    }

    public void setChinal_7(String chinal_7) {
        this.chinal_7 = chinal_7;
    }

    public void setChinal_8(String chinal_8) {
        this.chinal_8 = chinal_8;
    }

    public String getChinal_1() {
        return chinal_1;
    }

    public String getChinal_2() {
        return chinal_2;
    }

    public String getChinal_3() {
        return chinal_3;
    }

    public String getChinal_4() {
        return chinal_4;
    }

    public String getChinal_5() {
        return chinal_5;
    }

    public String getChinal_6() {
        return chinal_6;
    }

    public String getChinal_7() {
        return chinal_7;
    }

    public String getChinal_8() {
        return chinal_8;
    }

    /**
     * Leaves date null, so getDate formats the date from this time on demand.
     */
    public NotifyMessage(int type, long time) {
        this.type = type;
        this.time = time;
    }
    
    /**
     * Leaves time at 0. getDate then returns this string unchanged, while getTime returns 0 unless
     * setTime is called.
     */
    public NotifyMessage(int type, String date) {
        this.type = type;
        this.date = date;
    }

    public String getDate() {
        // A null date is derived from time through TimeUtils.formatChatTime. The string is kept
        // in date only when the bundle's "intent_bl" flag is false. When the flag is true, it is
        // formatted again on every call.
        if(date==null){
            Bundle bundle=TimeUtils.formatChatTime(time);
            boolean booleanExtra =bundle.getBoolean("intent_bl");
            if (!booleanExtra){
                date=bundle.getString("intent_str");
            }
            return bundle.getString("intent_str");
        }
        return date;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextType() {
        return textType;
    }

    public void setTextType(int type) {
        this.textType = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        // Returns only the message text, which is null until setText is called.
        return text;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Returns the stored array itself, so changes the caller makes to it show up in this message.
     */
    public byte[] getmUserAvatar() {
        return mUserAvatar;
    }

    public void setmUserAvatar(byte[] mUserAvatar) {
        // Keeps the caller's reference rather than a copy; null is allowed and is parceled as
        // null.
        this.mUserAvatar = mUserAvatar;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Any change to the order here must be made in writeToParcel too. A mismatch shifts every
     * later field, for example reading a string slot into the wrong property.
     */
    protected NotifyMessage(Parcel in) {
        textType = in.readInt();
        type = in.readInt();
        contentType = in.readInt();
        messageId = in.readString();
        from = in.readString();
        date = in.readString();
        text = in.readString();
        nickName = in.readString();
        chinal_1 = in.readString();
        chinal_2 = in.readString();
        chinal_3 = in.readString();
        chinal_4 = in.readString();
        chinal_5 = in.readString();
        chinal_6 = in.readString();
        chinal_7 = in.readString();
        chinal_8 = in.readString();
        // The time is read after all sixteen int and string fields, matching writeDate's position
        // in the writer.
        time=in.readLong();
        // createByteArray pairs with writeByteArray and gives back null when a null avatar was
        // written.
        mUserAvatar=in.createByteArray();
    }

    @Override
    public int describeContents() {
        // 0 means the parceled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(textType);
        dest.writeInt(type);
        dest.writeInt(contentType);
        dest.writeString(messageId);
        dest.writeString(from);
        dest.writeString(date);
        dest.writeString(text);
        dest.writeString(nickName);
        dest.writeString(chinal_1);
        dest.writeString(chinal_2);
        dest.writeString(chinal_3);
        dest.writeString(chinal_4);
        dest.writeString(chinal_5);
        dest.writeString(chinal_6);
        dest.writeString(chinal_7);
        dest.writeString(chinal_8);
        dest.writeLong(time);
        dest.writeByteArray(mUserAvatar);
    }

    /**
     * Parcelable requires this static field. createFromParcel delegates to the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<NotifyMessage> CREATOR = new Parcelable.Creator<NotifyMessage>() {
        @Override
        public NotifyMessage createFromParcel(Parcel in) {
            return new NotifyMessage(in);
        }

        @Override
        public NotifyMessage[] newArray(int size) {
            // Allocates an empty typed array of the given size, which the platform uses when
            // unparceling arrays of messages.
            return new NotifyMessage[size];
        }
    };
}
