/*
 * Builds route header names from a list of RouteEntity objects and serves their definitions to a
 * sticky-header grid. The constructor fills routeNames (header order) and routesByName (header
 * name to items). getCount sums every item list, and getRouteEntity maps a flat position to a
 * header and an offset, which both getItem and getView use. Each item is a button handled by
 * RouteTagClickListener, and the button at selectedIndex is drawn in the selected style.
 */
package com.garvator.bluesharktv.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.entity.RouteEntity;
import com.garvator.bluesharktv.entity.RouteDefinitionEntity;
import com.garvator.bluesharktv.listener.OnChildViewClickListener;
import com.garvator.bluesharktv.view.live.StickyGridHeadersBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows routes under sticky headers, one header per input RouteEntity, with that entity's
 * RouteDefinitionEntity list as its items. Items are addressed by one flat position running
 * across all headers.
 */
public class RouteTagAdapter implements StickyGridHeadersBaseAdapter {
    OnChildViewClickListener listener;
    /**
     * HashMap keeps no order, so header positions come from routeNames and item lists are looked
     * up here by name.
     */
    HashMap<String,List<RouteDefinitionEntity>> routesByName = new HashMap();
    List<String> routeNames = new ArrayList();
    /**
     * A flat item position across all headers; it is set only in the constructor.
     */
    private int selectedIndex;
    private Context context;

    public RouteTagAdapter(Context context,List<RouteEntity> list,OnChildViewClickListener listener,int index){
        this.context = context;
        this.listener = listener;
        this.selectedIndex = index;
        buildRoutes(list);
    }

    private void buildRoutes(List<RouteEntity> list) {
        // A null or empty input leaves both collections empty, so the adapter reports zero headers
        // and zero items.
        if(list == null || list.size() == 0){
            return;
        }
        for(int i=0;i < list.size();i++){
            RouteEntity entity = list.get(i);
            // The name is a fixed prefix plus the 1-based index, so names never repeat and
            // routesByName gets one entry per input entity.
            String name = "线路"+(i+1);
            routesByName.put(name,entity.getList());
            routeNames.add(name);
        }
    }

    @Override
    public int getCountForHeader(int header) {
        String name = routeNames.get(header);
        return (name == null ? 0 : routesByName.get(name).size());
    }

    @Override
    public int getNumHeaders() {
        return routesByName.size();
    }

    @Override
    public int getCount() {
        int count = 0;
        for(int i=0;i<routeNames.size();i++){
            String name = routeNames.get(i);
            count = count+routesByName.get(name).size();
        }
        return count;
    }

    /**
     * Walks the headers in order, subtracting each header's size until the remainder fits. With
     * sizes 3 and 2, position 4 fails the first check (3 >= 5), leaving 1, then stops at the
     * second header (2 >= 2) and returns its item at index 1.
     */
    public RouteDefinitionEntity getRouteEntity(int headerPosition){
        RouteDefinitionEntity entity = null;
        String name = null;
        for(int i=0;i<routeNames.size();i++){
            name = routeNames.get(i);
            int mysize = routesByName.get(name).size();
            if(mysize >= headerPosition+1){
                break;
            }
            headerPosition = headerPosition - mysize;
        }
        if(name != null){
            entity = routesByName.get(name).get(headerPosition);
        }
        return entity;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // A new header view is inflated on every call; convertView is not reused.
        convertView = LayoutInflater.from(context).inflate(R.layout.v_route_tag_header, null);
        TextView textView = (TextView) convertView.findViewById(R.id.header);
        textView.setText(routeNames.get(position));
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return getRouteEntity(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RouteDefinitionEntity entity = getRouteEntity(position);
        // Item views are likewise rebuilt each call, each with its own click listener.
        convertView = LayoutInflater.from(context).inflate(R.layout.v_route_tag_name, null);
        Button button = (Button) convertView.findViewById(R.id.name);
        button.setText(entity.getKey());
        button.setOnClickListener(new RouteTagClickListener(this,entity,position));
        // Compared with the flat position, so the selection counts across all headers, not within
        // one.
        if(selectedIndex == position){
            button.setBackgroundResource(R.mipmap.bg_game_tag_p);
            button.setTextColor(context.getResources().getColor(R.color.cl_default_blue));
        }else{
            button.setBackgroundResource(R.mipmap.bg_game_tag_n);
            button.setTextColor(context.getResources().getColor(R.color.white));
        }
        return convertView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }
}
