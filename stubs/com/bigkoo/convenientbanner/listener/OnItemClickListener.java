// Stand-in for ConvenientBanner's OnItemClickListener (no registry serves ConvenientBanner): only the members this app calls.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
