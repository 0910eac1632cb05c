// Stand-in for ConvenientBanner's CBViewHolderCreator (no registry serves ConvenientBanner): only the members this app calls.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
