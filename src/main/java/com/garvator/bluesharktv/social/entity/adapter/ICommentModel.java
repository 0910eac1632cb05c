/*
 * Lists what a comment row reads, plus one settable styled note. The int getIntId and the String
 * getCommentId are separate identifiers.
 */
package com.garvator.bluesharktv.social.entity.adapter;

import android.text.SpannableStringBuilder;

public interface ICommentModel {

	int getIntId();

	String getName();

	String getReplyName();

    int getReplyId();

    String getNote();

	String getCommentId();

	String getTime();

	String getDate();

	String getHeadpic();

	SpannableStringBuilder getNoteBuidler();

	void setNoteBuidler(SpannableStringBuilder builder);
}
