/*
 * Shows one fragment at a time from a list kept in a single container, picked by list position or
 * by tab number. Subclasses fill the list in createFragmentsToBackStack, which initView runs after
 * the parent setup. pushFragmentToBackStack adds a fragment on first use and then calls
 * showFragmentIndex, which hides the rest and records the selection. Tab numbers above 2 sit one
 * higher than list positions.
 */
package com.garvator.bluesharktv.activity.base;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.garvator.bluesharktv.base.fragment.BaseFragment;
import com.garvator.bluesharktv.fragment.base.BaseTitleFragment;
import com.garvator.bluesharktv.my.fragment.MyFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMultiFragmentActivity extends BaseFragmentActivity {

    protected int preSelectIndex = -1;
    /**
     * Last selection recorded by showFragmentIndex: a tab number on the tab path, a list position
     * otherwise, and -1 before the first switch.
     */
    protected int selectIndex = -1;
    protected List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        createFragmentsToBackStack();
    }

    protected void pushFragmentToBackStack(boolean isTab, int index) {
        final FragmentTransaction ft = fragmentManager.beginTransaction();
        // Tab 3 maps to fragment 2 and tab 4 to fragment 3, while tabs 0 to 2 map unchanged; the
        // adjusted index must lie inside fragments.
        if (isTab && index > 2) {
            index--;
        }
        // The fragment is added only on first use, tagged and backstacked as fragment_<index>;
        // later calls just show the existing instance.
        if (fragmentManager.getFragments() == null || !fragmentManager.getFragments().contains(fragments.get(index))) {
            //add to the back stack
            ft.add(getFragmentContainerId(), fragments.get(index), String.format("fragment_%s", index));
            ft.addToBackStack(String.format("fragment_%s", index));
            ft.commitAllowingStateLoss();
        }
        showFragmentIndex(isTab, index);
    }

    private void showFragmentIndex(boolean isTab, int selectIndex){
        if(fragments!=null&&fragments.size()>selectIndex){
            if(isTab){
                // Converts the stored tab number back to a list position; the hide/show
                // transaction is skipped when that fragment is already selected, unless the stored
                // value is 2.
                int tempTab = this.selectIndex;
                if (tempTab > 2) {
                    tempTab--;
                }
                if(tempTab!=selectIndex||this.selectIndex==2) {
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    for (Fragment fragment : fragments) {
                        ft.hide(fragment);
                    }
                    ft.show(fragments.get(selectIndex));
                    ft.commitAllowingStateLoss();
                }
                // Positions 0 to 2 must hold a BaseTitleFragment and position 3 a MyFragment, or
                // these casts throw ClassCastException.
                switch (selectIndex){
                    case 0:
                        ((BaseTitleFragment)fragments.get(selectIndex)).toChindFirst();
                        break;
                    case 1:
                        ((BaseTitleFragment)fragments.get(selectIndex)).toChindFirst();
                        break;
                    case 2:
                        ((BaseTitleFragment)fragments.get(selectIndex)).toChindFirst();
                        break;
                    case 3:
                        ((MyFragment)fragments.get(selectIndex)).request();
                        break;
                }
                // Stores a tab number again, so fragment 3 is saved as 4 and fragment 2 as 3.
                this.selectIndex = selectIndex;
                if (this.selectIndex > 1) {
                    this.selectIndex++;
                }
            }else {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                for (Fragment fragment : fragments) {
                    ft.hide(fragment);
                }
                ft.show(fragments.get(selectIndex));
                ft.commitAllowingStateLoss();
                this.selectIndex = selectIndex;
            }
        }
    }

    /**
     * Adds a fragment to any container without the back stack; a non-positive id or a null
     * fragment does nothing.
     */
    protected void pushFragmentToContainer(@IdRes int containerId, BaseFragment fragment) {
        if (containerId > 0 && fragment != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(containerId, fragment);
            ft.commitAllowingStateLoss();
        }
    }

    public abstract void createFragmentsToBackStack();

    @IdRes
    public abstract int getFragmentContainerId();

}
