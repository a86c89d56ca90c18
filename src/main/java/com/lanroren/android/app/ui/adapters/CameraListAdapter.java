/*
 * Feeds a RecyclerView a flat list of camera rows followed by search buttons, with two header
 * rows, and supplies the same data for sticky headers. Positions are laid out over cameraList and
 * buttonList together: position 0 and position cameraList.size() are headers, positions between
 * them are cameras, and later positions are country or city buttons. Clicks are passed to an
 * OnItemSelectedListener, either as the Camera itself or as the mark "Country" or "City".
 */
package com.lanroren.android.app.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanroren.android.app.R;
import com.lanroren.android.app.entity.Camera;
import com.lanroren.android.app.ui.views.FButton;
import com.lanroren.android.app.ui.views.FTextView;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

import java.util.ArrayList;
import java.util.List;

public class CameraListAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyHeaderHandler {

    /**
     * These are view type ids, and only their distinctness matters; getItemViewType returns only
     * these three.
     */
    public static final int CAMERA = 0;
    public static final int HEADER = 4;
    public static final int SELECT_COUNTRY_CITY_BUTTON = 2;

    private List<Camera> cameraList;
    private List<FButton> buttonList;
    private OnItemSelectedListener onItemSelectedListener;

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public CameraListAdapter(List<Camera> itemList, List<FButton> mapSearchButtonList) {
        this.cameraList = itemList;
        this.buttonList = mapSearchButtonList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null only for a type outside the three constants, which getItemViewType never
        // produces.
        RecyclerView.ViewHolder holder = null;
        View view;

        switch (viewType) {
            case CAMERA:
                //inflate your layout and pass it to view holder
                view =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.camera_name_button_blue, parent, false);
                holder = new CameraViewHolder(view);
                break;
            case SELECT_COUNTRY_CITY_BUTTON:
                //inflate your layout and pass it to view holder
                view =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.select_item_button_blue, parent, false);
                holder = new SearchButtonViewHolder(view);
                break;
            case HEADER:
                view =
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.header_layout_map, parent, false);
                holder = new HeaderViewHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof CameraViewHolder) {

            CameraViewHolder cameraViewHolder = (CameraViewHolder) holder;
            // The row reads cameraList at the adapter position directly. Index 0 is never shown as
            // a camera, because position 0 is a header.
            cameraViewHolder.cameraName.setText(cameraList.get(position).getName());

            // position is captured at bind time. The listener must be set before any click, since
            // it is called without a null check.
            cameraViewHolder.cameraButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemSelectedListener.onCameraSelected(cameraList.get(position));
                }
            });
        }

        if (holder instanceof HeaderViewHolder) {

            if (position == 0)
                ((HeaderViewHolder) holder).headerTitle.setText(R.string.all_cams);

            // With an empty cameraList both checks match position 0 and the second one wins, so
            // the header shows the search title.
            if (position == cameraList.size())
                ((HeaderViewHolder) holder).headerTitle.setText(R.string.search);
        }

        if (holder instanceof SearchButtonViewHolder) {

            String mark = "Country";

            // The offset from cameraList.size() picks the button: offset 2 is the city button and
            // any other offset is the country one. Example with 3 cameras and 3 buttons: position
            // 4 is country and position 5 is city.
            if ((position - cameraList.size()) != 2) {
                ((SearchButtonViewHolder) holder).buttonIcon.setImageResource(R.drawable.icon_select_country_blue);
                ((SearchButtonViewHolder) holder).buttonName.setText(R.string.choose_country);
            }

            if ((position - cameraList.size()) == 2) {
                ((SearchButtonViewHolder) holder).buttonIcon.setImageResource(R.drawable.icon_select_city_blue);
                ((SearchButtonViewHolder) holder).buttonName.setText(R.string.choose_city);
                mark = "City";
            }

            final String finalMark = mark;
            ((SearchButtonViewHolder) holder).selectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onItemSelectedListener.onButtonSelected(finalMark);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // buttonList only contributes its size here; its FButton entries are never bound into
        // rows.
        return cameraList.size() + buttonList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Example with 3 cameras and 3 buttons, 6 items in all: 0 is a header, 1 and 2 are
        // cameras, 3 is a header, and 4 and 5 are buttons.
        if ((position == 0) || (position == cameraList.size()))
            return HEADER;

        if (position < cameraList.size())
            return CAMERA;

        return SELECT_COUNTRY_CITY_BUTTON;

    }

    //class for camera element
    public class CameraViewHolder extends RecyclerView.ViewHolder {
        FTextView cameraName;
        View cameraButton;

        public CameraViewHolder(View itemView) {
            super(itemView);
            cameraName = itemView.findViewById(R.id.camera_name);
            cameraButton = itemView.findViewById(R.id.camera_button_layout);
        }
    }

    //class for header of list camera and button to search city and country
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public FTextView headerTitle;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerTitle = itemView.findViewById(R.id.header_name);
        }
    }

    //class for buttons of search city and country
    public class SearchButtonViewHolder extends RecyclerView.ViewHolder {
        ImageView buttonIcon;
        FTextView buttonName;
        View selectButton;

        public SearchButtonViewHolder(View itemView) {
            super(itemView);
            selectButton = itemView.findViewById(R.id.country_button_blue);
            buttonIcon = itemView.findViewById(R.id.icon_search_button);
            buttonName = itemView.findViewById(R.id.title_search_button);
        }
    }

    @Override
    public List<?> getAdapterData() {
        // Builds a new list on each call, cameras then buttons, so its indices match the adapter
        // positions one to one.
        List<Object> listItem = new ArrayList<>();
        listItem.addAll(cameraList);
        listItem.addAll(buttonList);
        return listItem;
    }

    /**
     * Callbacks for the hosting screen; onButtonSelected receives "Country" or "City".
     */
    public interface OnItemSelectedListener {

        void onCameraSelected(Camera camera);
        void onButtonSelected(String mark);
    }



}
