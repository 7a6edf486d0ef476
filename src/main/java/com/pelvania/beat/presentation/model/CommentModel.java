/*
 * Represents a comment with its author, the account it answers and a list of child comments of the
 * same type, and parcels that whole tree so it can move between Android components. writeToParcel
 * and the Parcel constructor must keep the same field order. Nested accounts and child comments
 * are handled by their own CREATOR and writeToParcel.
 */
package com.pelvania.beat.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class CommentModel implements Parcelable {
    private String id;
    private String content;
    /**
     * This is a boxed Long so the date can be null, and writeValue and readValue carry that null
     * through the parcel.
     */
    private Long date;
    private AccountModel account;
    private AccountModel respondAccount;
    private List<CommentModel> childCommentModels;

    public CommentModel() {

    }

    protected CommentModel(Parcel in) {
        id = in.readString();
        content = in.readString();
        date = (Long) in.readValue(Long.class.getClassLoader());
        account = in.readParcelable(AccountModel.class.getClassLoader());
        respondAccount = in.readParcelable(AccountModel.class.getClassLoader());
        // Each child is rebuilt through this class's CREATOR, so unparceling recurses down the
        // reply tree. A list written as null comes back as null, not as an empty list.
        childCommentModels = in.createTypedArrayList(CommentModel.CREATOR);
    }

    public static final Creator<CommentModel> CREATOR = new Creator<CommentModel>() {
        @Override
        public CommentModel createFromParcel(Parcel in) {
            return new CommentModel(in);
        }

        @Override
        public CommentModel[] newArray(int size) {
            return new CommentModel[size];
        }
    };

    public AccountModel getAccount() {
        return account;
    }

    public List<CommentModel> getChildCommentModels() {
        return childCommentModels;
    }

    public String getContent() {
        return content;
    }

    public Long getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public AccountModel getRespondAccount() {
        return respondAccount;
    }

    public void setAccount(AccountModel account) {
        this.account = account;
    }

    public void setChildCommentModels(List<CommentModel> childCommentModels) {
        this.childCommentModels = childCommentModels;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRespondAccount(AccountModel respondAccount) {
        this.respondAccount = respondAccount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(content);
        dest.writeValue(date);
        dest.writeParcelable(account, flags);
        // A null account writes only a null marker, and readParcelable returns null for it on the
        // other side.
        dest.writeParcelable(respondAccount, flags);
        dest.writeTypedList(childCommentModels);
    }
}
