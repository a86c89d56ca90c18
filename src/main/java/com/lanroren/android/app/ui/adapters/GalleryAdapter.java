/*
 * Supplies one page per camera to a ViewPager. Each page is inflated from a layout, filled with
 * the camera's preview through the shared image loader and added to the container, and the page
 * view itself serves as the page key. Replacing the list with setCameras rebuilds every page, and
 * taps are forwarded to OnClickCameraListener.
 */
package com.lanroren.android.app.ui.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanroren.android.app.R;
import com.lanroren.android.app.entity.Camera;
import com.lanroren.android.app.services.Services;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends PagerAdapter{

    public interface OnClickCameraListener{
        void onClick(Camera camera);
    }


    private OnClickCameraListener onClickCameraListener;

    /**
     * Starts empty, so a pager built with the context-only constructor shows no pages until
     * setCameras is called.
     */
    private List<Camera> cameras = new ArrayList<>();
    private LayoutInflater layoutInflater;

    public GalleryAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    public GalleryAdapter(Context context, List<Camera> cameras) {
        this(context);
        this.cameras = cameras;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as stale, so notifyDataSetChanged destroys and
        // re-instantiates all of them instead of keeping old images.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return cameras.size();
    }

    public void setCameras(List<Camera> cameras) {
        this.cameras = cameras;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View view = layoutInflater.inflate(R.layout.fragment_image_camera, container, false);
        ImageView imageView = view.findViewById(R.id.imageView);
        Services.getInstance().imageLoader().loadCameraPreview(imageView, cameras.get(position).getImageUrl());
        container.addView(view);
        // The tap handler is attached only if a listener exists when the page is created; a
        // listener set later reaches only pages created afterwards.
        if(onClickCameraListener != null){
            view.findViewById(R.id.pushLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onClickCameraListener != null) { onClickCameraListener.onClick(cameras.get(position));}
                }
            });
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so matching a view to its key
        // reduces to equality with that view.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setOnClickCameraListener(OnClickCameraListener onClickCameraListener){
        this.onClickCameraListener = onClickCameraListener;

    }
}
