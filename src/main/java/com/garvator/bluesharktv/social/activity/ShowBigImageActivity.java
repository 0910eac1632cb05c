/*
 * Shows a list of image addresses one per page in a ViewPager and keeps a position label in step.
 * onCreate reads the list and the start index from the intent. It then builds a
 * FragmentStatePagerAdapter whose pages each carry one address and its index, and jumps to the
 * start index. The activity listens to its own pager, so onPageSelected updates tv_index on each
 * page change.
 */
package com.garvator.bluesharktv.social.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.social.fragment.ShowBigImageFragment;

import java.util.ArrayList;

/**
 * Full-screen image viewer (ActivityNavigator.openBigImages): "IMGS_LIST" paged one
 * ShowBigImageFragment each, starting at "IMGS_POSITION", with "n/total" in tv_index. Tapping an
 * image finishes with result 9 and its index (see ShowBigImageFragment).
 */
public class ShowBigImageActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.vp_image)
    ViewPager vp_image;
    @BindView(R.id.tv_index)
    TextView tv_index;

    private ArrayList<String> imgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_showbigimage);
        ButterKnife.bind(this);
        imgs = getIntent().getStringArrayListExtra("IMGS_LIST");
        // A missing list becomes empty, so getCount returns 0 and the label code never meets null.
        if (imgs == null) {
            imgs = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("IMGS_POSITION", 0);
        vp_image.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // The fragment reads the image under IMGS_BIG and returns IMG_BIG_INDEX on tap.
                ShowBigImageFragment fragment = new ShowBigImageFragment();
                Bundle args = new Bundle();
                args.putString("IMGS_BIG", imgs.get(i));
                args.putInt("IMG_BIG_INDEX", i);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return imgs.size();
            }
        });
        vp_image.addOnPageChangeListener(this);
        vp_image.setCurrentItem(position);
        // Sets the label for the start page directly, so it is shown even if the pager reports no
        // selection for it.
        onPageSelected(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Pages are counted from 1: position 2 of 5 images shows 3/5.
        tv_index.setText((position + 1) + "/" + imgs.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit animation with a fade. It is called after super.onBackPressed
        // has finished the activity, which is when such an override takes effect.
        overridePendingTransition(R.anim.alpha_stay, R.anim.alpha_out);
    }
}
