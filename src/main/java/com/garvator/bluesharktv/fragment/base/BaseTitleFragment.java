/*
 * Gives fragments a shared title bar whose views are all optional bindings, so a layout may leave
 * any of them out. Subclasses set the text with setTitle and choose a look with useMyStyle or
 * useLogoStyle. The logo style also wires the search, ranking and task or login clicks. The
 * matching _ViewBinding class fills the bar views, and they are null before binding and after
 * unbind.
 */
package com.garvator.bluesharktv.fragment.base;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.base.fragment.BaseFragment;
import com.garvator.bluesharktv.home.event.IntPair;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.view.dialog.LoginDialog;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseTitleFragment extends BaseFragment {

    @Nullable
    @BindView(R.id.titleText)
    protected TextView titleText;
    @Nullable
    @BindView(R.id.centerImageView)
    protected ImageView ivCenter;
    @Nullable
    @BindView(R.id.leftImage1)
    protected ImageButton leftImage1;
    @Nullable
    @BindView(R.id.leftImage2)
    protected ImageButton leftImage2;
    @Nullable
    @BindView(R.id.rightImage)
    protected ImageView rightImage;
    @Nullable
    @BindView(R.id.rightPoint)
    public TextView tvPoint;
    @Nullable
    @BindView(R.id.rl_rightImage)
    RelativeLayout rlRightImage;
    @Nullable
    @BindView(R.id.rl_ranking_view)
    RelativeLayout rlRankingView;

    /**
     * Subclasses define what returning to their first page means; toChindFirst forwards here.
     */
    public abstract void toFirst();

    public void setTitle(int title){
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    public void setTitle(String title){
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * Hides the second left button and shows the center image. It dereferences both fields
     * directly, so the layout must contain both views.
     */
    public void useMyStyle() {
        leftImage2.setVisibility(View.GONE);
        ivCenter.setVisibility(View.VISIBLE);
    }

    /**
     * Each call installs new click listeners on the left button, the ranking area and the right
     * area, replacing any set earlier.
     */
    public void useLogoStyle() {
        leftImage2.setVisibility(View.GONE);
        ivCenter.setVisibility(View.VISIBLE);

        rlRankingView.setVisibility(View.VISIBLE);
        rlRightImage.setVisibility(View.VISIBLE);
        leftImage1.setVisibility(View.VISIBLE);
        leftImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openSearch();
            }
        });

        rlRankingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The ranking activity is named by a string, so renaming that class is not caught
                // at compile time.
                intent.setClassName(context, "com.garvator.bluesharktv.other.activity.RankingActivity");
                com.garvator.bluesharktv.navigation.ActivityNavigator.startIntent(context, intent);
            }
        });

        // Logged-out users get the login dialog instead of the task page
        rlRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!UserSession.getInstance().isLoggedIn()){
                    LoginDialog.create(getContext());
                }else{
                    com.garvator.bluesharktv.navigation.ActivityNavigator.startTask(context);
                }
            }
        });
    }

    public void toChindFirst() {
        toFirst();
    }

    /**
     * EventBus delivers IntPair events here while the fragment is registered; this class takes no
     * action on them.
     */
    @Subscribe
    public void onEvent(IntPair event){

    }
}
