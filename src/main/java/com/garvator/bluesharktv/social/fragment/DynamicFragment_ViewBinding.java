/*
 * Assigns DynamicFragment's four view fields from views found by id under the given root after the
 * base binding runs, and sets them back to null on unbind.
 */
package com.garvator.bluesharktv.social.fragment;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.fragment.base.BaseTitleFragment_ViewBinding;

public class DynamicFragment_ViewBinding<T extends DynamicFragment> extends BaseTitleFragment_ViewBinding<T> {
    @UiThread
    public DynamicFragment_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup throws if the id is missing or the view has another type, and the message
        // names the field.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.dynamicRelease = Utils.findRequiredViewAsType(source, R.id.dynamicRelease, "field 'dynamicRelease'", ImageButton.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.radio_page1 = Utils.findRequiredViewAsType(source, R.id.radio_page1, "field 'radio_page1'", RadioButton.class);
    }

    @Override
    public void unbind() {
        // target is read into a local before super.unbind(), because the base unbind can clear
        // this.target before the fields below are nulled.
        T target = this.target;

        super.unbind();

        target.viewPager = null;
        target.dynamicRelease = null;
        target.radioGroup = null;
        target.radio_page1 = null;
    }
}
