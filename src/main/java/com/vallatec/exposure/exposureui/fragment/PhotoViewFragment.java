package com.vallatec.exposure.exposureui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braredex.foreignexchangeeye.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of the picture viewer: the picture, zoomable; a tap closes the viewer. isSDCard marks a
 * local file path, loaded as a file.
 */
public class PhotoViewFragment extends Fragment {

    private static final String ARG_URL = "url";
    private static final String ARG_SDCARD = "isSDCard";

    private String url;
    private boolean isSDCard;

    /**
     * Values passed as arguments are restored when the system recreates the fragment, which would
     * not happen if they were set as fields directly.
     */
    public static PhotoViewFragment newInstance(String url, boolean isSDCard) {
        PhotoViewFragment fragment = new PhotoViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_URL, url);
        bundle.putBoolean(ARG_SDCARD, isSDCard);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, url stays null and isSDCard stays false, so Glide receives a null
        // model and shows a default image.
        if (getArguments() != null) {
            url = getArguments().getString(ARG_URL);
            isSDCard = getArguments().getBoolean(ARG_SDCARD);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_photo_view, container, false);
        PhotoView photoView = rootView.findViewById(R.id.photoview);
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                // A tap that arrives after the fragment has been detached finds no activity, so it
                // is ignored.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        // The first default image shows while loading and the second on failure. fitCenter scales
        // the whole picture to fit inside the view.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_photo)
                .error(R.mipmap.default_photo_error)
                .fitCenter();
        String source = url;
        if (isSDCard && url != null && !url.startsWith("http") && !url.startsWith("file://")) {
            source = "file://" + url;
        }
        // Glide.with(this) ties the request to this fragment's lifecycle, so the load stops when
        // the fragment is destroyed.
        Glide.with(this).load(source).apply(options).into(photoView);
        return rootView;
    }
}
