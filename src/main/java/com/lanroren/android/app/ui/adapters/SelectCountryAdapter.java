/*
 * Shows countries as buttons labelled with their names, using the same button layout as the city
 * list. A tap reports the country at that row's bound position to OnCountrySelectedListener.
 */
package com.lanroren.android.app.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanroren.android.app.R;
import com.lanroren.android.app.entity.Country;
import com.lanroren.android.app.ui.views.FTextView;

import java.util.List;

public class SelectCountryAdapter extends RecyclerView.Adapter<SelectCountryAdapter.ItemViewHolder>{

    private List<Country> countryList;

    private OnCountrySelectedListener currentCountrySelected;

    public void setCurrentCountrySelected(OnCountrySelectedListener itemSelected){
        this.currentCountrySelected = itemSelected;
    }

    /**
     * The list is stored as given, not copied; getItemCount calls size on it, so it must be
     * non-null.
     */
    public SelectCountryAdapter(List<Country> recyclerList){
        this.countryList = recyclerList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View button = LayoutInflater.from(parent.getContext())
                                     .inflate(R.layout.selected_item_button, parent, false);
        return new ItemViewHolder(button);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        holder.itemName.setText(countryList.get(position).getName());
        // position is final and captured by the handler, so a tap reports the country at the
        // position this row was last bound to.
        holder.itemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currentCountrySelected != null){
                    currentCountrySelected.onItemSelected(countryList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return countryList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{
        View itemButton;
        FTextView itemName;
        public ItemViewHolder(View itemView) {
            super(itemView);
            itemButton = itemView.findViewById(R.id.country_button);
            itemName   = itemView.findViewById(R.id.country_name);
        }
    }

    /**
     * Set through setCurrentCountrySelected; while it is unset, taps on country rows are ignored.
     */
    public interface OnCountrySelectedListener {
        void onItemSelected(Country country);
    }

}
