/*
 * Feeds a RecyclerView one flat sequence built from two lists: camera rows first, then nearby-city
 * rows, and each run opens with a header row that the sticky-header handler can pin. Index 0 of
 * each list sits under a header row, so only later elements are bound as cameras or cities. Camera
 * rows keep a single selection in selectedPos. setLists seeds it, the static PRESSED_CAMERA_ID
 * redirects it when a matching row is bound, and taps move it, with changes reported to
 * OnItemSelectedListener. City rows show weather in the units chosen in Services prefs, and taps
 * on them are reported without changing the selection.
 */
package com.lanroren.android.app.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanroren.android.app.Constants;
import com.lanroren.android.app.R;
import com.lanroren.android.app.entity.Camera;
import com.lanroren.android.app.entity.City;
import com.lanroren.android.app.entity.Weather;
import com.lanroren.android.app.services.Services;
import com.lanroren.android.app.ui.views.FTextView;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

import java.util.ArrayList;
import java.util.List;

public class CamerasAndNearCitiesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderHandler{

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; their
     * values only need to differ from each other.
     */
    public static final int CAMERA = 0;
    public static final int NEAR_CITY = 2;
    public static final int HEADER = 4;
    private Services services = Services.getInstance();

    private List<Camera> cameraList;
    private List<City> cityList;

    /**
     * Public and static, so every instance shares it; when non-null it names the camera to select,
     * and onBindViewHolder clears it once a row with that id is bound.
     */
    public static String PRESSED_CAMERA_ID = null;

    /**
     * Adapter position of the selected camera row, which also indexes cameraList; 1 is the first
     * row after the cameras header.
     */
    private int selectedPos = 1;
    private OnItemSelectedListener currentItemSelected;

    public CamerasAndNearCitiesListAdapter(List<Camera> cameraList, List<City> cityList) {
        this.cameraList = cameraList;
        this.cityList = cityList;
    }

    public void setCurrentItemSelected(OnItemSelectedListener itemSelected){
        this.currentItemSelected = itemSelected;
    }

    /**
     * Replaces both lists and the selection, then reports the selected camera to the listener even
     * if it did not change. A pending PRESSED_CAMERA_ID overrides pressedPos. The scan starts at 1
     * to skip the header slot, and if several cameras share the id the last one wins. cameras must
     * hold an element at the resulting selectedPos, or get throws.
     */
    public void setLists(List<Camera> cameras, List<City> cities, int pressedPos) {
        this.cameraList = cameras;
        this.cityList = cities;
        this.selectedPos = pressedPos;
        if (PRESSED_CAMERA_ID != null ) {
            for(int i = 1; i < cameras.size(); i++) {
                if (PRESSED_CAMERA_ID.equals(cameras.get(i).getId())) {
                     pressedPos = i;
                     this.selectedPos = i;
                }
            }
        }
        if(currentItemSelected != null){
            currentItemSelected.onCameraSelected(cameras.get(selectedPos), pressedPos);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType){
            case
                    CAMERA:
                    View itemList = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.camera_name_button, parent, false);
                    holder = new CamerasViewHolder(itemList);
                    break;

            case NEAR_CITY:
                View citiesView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.near_city_button, parent, false);
                holder = new NearCitiesViewHolder(citiesView);
                break;
            case HEADER:
                View header = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.header_layout, parent, false);
                holder = new HeaderViewHolder(header);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 and position cameraList.size() are headers, lower positions are cameras and
        // the rest are cities; with 3 camera entries and 2 city entries, 0 is a header, 1-2
        // cameras, 3 a header and 4 a city.
        return position == 0 || position == cameraList.size() ? HEADER : position <cameraList.size() ? CAMERA : NEAR_CITY ;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CamerasViewHolder ){
            final CamerasViewHolder camerasViewHolder = (CamerasViewHolder)holder;
            camerasViewHolder.cameraName.setText(cameraList.get(position).getName());
            // When the bound row matches the pending id, the selection moves to it and the id is
            // cleared, so the block below also runs and sets the same state; rows bound earlier
            // keep their old highlight until rebound.
            if (PRESSED_CAMERA_ID != null) {
                    if (cameraList.get(position).getId().equals(PRESSED_CAMERA_ID)) {
                        selectedPos = position;
                        camerasViewHolder.cameraButton.setSelected(selectedPos == position);
                        PRESSED_CAMERA_ID = null;
                    } else {
                        // A row bound while the pressed id is pending still gets its state.
                        camerasViewHolder.cameraButton.setSelected(selectedPos == position);
                    }
                }
            if (PRESSED_CAMERA_ID == null) {
                camerasViewHolder.cameraButton.setSelected(selectedPos == position);
            }
            final int intPosition = position;
            camerasViewHolder.cameraButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the already selected row does nothing, and without a listener the
                    // selection stays put. The old row is notified before selectedPos changes and
                    // the new one after, so both redraw with the right highlight.
                    if (selectedPos != intPosition) {
                        if (currentItemSelected != null) {
                            currentItemSelected.onCameraSelected(cameraList.get(intPosition), intPosition);
                            notifyItemChanged(selectedPos);
                            selectedPos = intPosition;
                            notifyItemChanged(selectedPos);
                        }
                    }
                }
            });
        }
        if(holder instanceof NearCitiesViewHolder){
            // City rows start after cameraList, so with 3 camera entries position 4 reads cityList
            // index 1, while index 0 lines up with the second header.
            int cityIndex = position - cameraList.size();
            Weather weather = cityList.get(cityIndex).getWeather();
            final NearCitiesViewHolder nearCitiesViewHolder = (NearCitiesViewHolder) holder;
            nearCitiesViewHolder.cityName.setText(cityList.get(cityIndex).getName());
            nearCitiesViewHolder.iconWeather.setImageResource(Constants.WeatherIcon.getByName(weather.getIcon()).getDrawableId());

            nearCitiesViewHolder.temperUnitMeasure.setText(services.prefs().getCurrentTemperatureUnit().getStringId());
            if(services.prefs().getCurrentTemperatureUnit().equals(Constants.Unit.F)){
                // Fahrenheit is derived as temp × 1.8 + 32 and truncated to int, so 21 shows as 69
                // (from 69.8).
                nearCitiesViewHolder.temperatureValue.setText(String.valueOf((int)(weather.getTemp() * 1.8 + 32)));
            } else {
                nearCitiesViewHolder.temperatureValue.setText(String.valueOf(weather.getTemp()));
            }
            nearCitiesViewHolder.speedUnitMeasure.setText(services.prefs().getCurrentSpeedUnit().getStringId());
            if(services.prefs().getCurrentSpeedUnit().equals(Constants.Unit.KM_H)){
                // KM_H shows the stored speed multiplied by 18/5, that is 3.6, so 10 becomes 36;
                // any other unit shows it unchanged.
                nearCitiesViewHolder.speedValue.setText(String.valueOf((weather.getWindSpeed() *18)/5));
            } else {
                nearCitiesViewHolder.speedValue.setText(String.valueOf((weather.getWindSpeed())));
            }
            final int intPosition = position;
            ((NearCitiesViewHolder) holder).nearCityButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentItemSelected != null) {
                        // The index is recomputed from the captured position and whatever
                        // cameraList holds at tap time.
                        currentItemSelected.onCitySelected(cityList.get(intPosition - cameraList.size()));
                    }
                }
            });

        }
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // Both checks run independently, so with an empty cameraList position 0 ends up with
            // the near-city title.
            if(position == 0){
                headerViewHolder.headerTitle.setText(R.string.header_title_cameras);
            }
            if(position == cameraList.size()){
                headerViewHolder.headerTitle.setText(R.string.header_title_nearcity);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the index-0 slot of each list, which renders as a header.
        return  cameraList.size() + cityList.size();
    }

    @Override
    public List<?> getAdapterData() {
        // Concatenated in row order, so the sticky-header handler sees element i at adapter
        // position i.
        ArrayList<Object> listItem = new ArrayList<>();
        listItem.addAll(cameraList);
        listItem.addAll(cityList);
        return listItem;
    }

    public class CamerasViewHolder extends RecyclerView.ViewHolder {

        public FTextView cameraName;
        public View     cameraButton;
        public CamerasViewHolder(View itemView) {
            super(itemView);
            cameraName = itemView.findViewById(R.id.camera_name);
            cameraButton = itemView.findViewById(R.id.camera_button_layout);
            // Long camera names are cut with an ellipsis at the end.
            cameraName.setEllipsize(TextUtils.TruncateAt.END);

        }
    }

    public class NearCitiesViewHolder extends RecyclerView.ViewHolder {

        public FTextView cityName;
        public View nearCityButton;
        public ImageView iconWeather;
        public FTextView temperatureValue;
        public FTextView temperUnitMeasure;
        public FTextView speedValue;
        public FTextView speedUnitMeasure;
        public NearCitiesViewHolder(View itemView) {
            super(itemView);
            nearCityButton = itemView.findViewById(R.id.near_city_button);
            cityName = itemView.findViewById(R.id.near_city_name);
            iconWeather = itemView.findViewById(R.id.adapterWeather_icon);
            temperatureValue = itemView.findViewById(R.id.adapterTempValue);
            temperUnitMeasure = itemView.findViewById(R.id.adapterTempMeasure);
            speedValue = itemView.findViewById(R.id.adapterSpeedValueShow);
            speedUnitMeasure = itemView.findViewById(R.id.adapterSpeedMeasure);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public FTextView headerTitle;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerTitle = itemView.findViewById(R.id.header_name);
        }
    }

    /**
     * Tap callbacks; a camera also comes with its adapter position, and setLists calls
     * onCameraSelected as well.
     */
    public interface  OnItemSelectedListener {
        void onCameraSelected(Camera camera, int position);
        void onCitySelected(City city);
    }
}
