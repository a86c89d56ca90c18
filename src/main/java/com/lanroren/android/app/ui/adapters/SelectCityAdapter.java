/*
 * Shows cities as buttons labelled with their names and reports a tap on one to
 * OnCitySelectedListener; a null list yields no rows.
 */
package com.lanroren.android.app.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanroren.android.app.R;
import com.lanroren.android.app.entity.City;
import com.lanroren.android.app.ui.views.FTextView;

import java.util.List;

public class SelectCityAdapter extends RecyclerView.Adapter<SelectCityAdapter.ItemViewHolder>{

    private List<City> cityList;

    private OnCitySelectedListener currentCitySelected;

    public void setCurrentCitySelected(OnCitySelectedListener itemSelected){
        this.currentCitySelected = itemSelected;
    }

    public SelectCityAdapter(List<City> recyclerList){
        this.cityList = recyclerList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View button = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.selected_item_button, parent, false);
        return new ItemViewHolder(button);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        holder.itemName.setText(cityList.get(position).getName());
        // The handler captures the position at bind time and looks up the city in cityList only
        // when tapped; without a listener, taps are ignored.
        holder.itemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currentCitySelected != null){
                    currentCitySelected.onItemSelected(cityList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound against it.
        return cityList == null ? 0 : cityList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{
        View itemButton;
        FTextView itemName;
        public ItemViewHolder(View itemView) {
            super(itemView);
            // These ids are the same as in the country list, because both adapters inflate the
            // selected_item_button layout.
            itemButton = itemView.findViewById(R.id.country_button);
            itemName   = itemView.findViewById(R.id.country_name);
        }
    }

    public interface OnCitySelectedListener {
        void onItemSelected(City city);
    }

}
