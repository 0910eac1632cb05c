/*
 * Gives every ICommentModel method a default: int getters return 0, object getters return null,
 * and setNoteBuidler discards its argument. A subclass overrides only what it stores;
 * DynamicCommentEntity overrides all eleven methods.
 */
package com.garvator.bluesharktv.social.entity.adapter;

import android.text.SpannableStringBuilder;

import com.garvator.bluesharktv.base.entity.BaseEntity;

public class BaseCommentModel extends BaseEntity implements ICommentModel {

    @Override
    public int getIntId() {
        return 0;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getReplyName() {
        return null;
    }

    @Override
    public int getReplyId() {
        return 0;
    }

    @Override
    public String getNote() {
        return null;
    }

    @Override
    public String getCommentId() {
        return null;
    }

    @Override
    public String getTime() {
        return null;
    }

    @Override
    public String getDate() {
        return null;
    }

    @Override
    public String getHeadpic() {
        return null;
    }

    @Override
    public SpannableStringBuilder getNoteBuidler() {
        return null;
    }

    /**
     * Drops the builder, so getNoteBuidler keeps returning null unless a subclass overrides both
     * methods.
     */
    @Override
    public void setNoteBuidler(SpannableStringBuilder setNoteBuidler) {

    }
}
