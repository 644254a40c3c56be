/*
 * Shows one zoomable image in a PhotoView, loaded with Glide from a URL passed in through the
 * arguments bundle. newInstance stores the URL and a card flag in that bundle, and onCreate reads
 * them back before onCreateView loads the image. Tapping the photo finishes the host activity.
 * When the card flag is set and the URL lacks a certain encoded prefix, a second decoded prefix is
 * added to the front of the URL before loading.
 */
package com.jalvafen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.velsania.wikibit.R;

import protect.strings.StringDecoder;

public class PhotoViewFragment extends Fragment {
    private String url;
    private PhotoView mPhotoView;
    private boolean isCard=false;

    /**
     * Build the fragment through this method: onCreate reads the values back from the arguments,
     * and a fragment created without arguments gets null from getArguments.
     */
    public static PhotoViewFragment newInstance(String url,boolean isCard) {
        PhotoViewFragment fragment = new PhotoViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode("AgUb"), url);
        bundle.putBoolean(StringDecoder.decode("HgQ0FgUT"), isCard);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle is kept when the fragment is recreated, so the fields are filled
        // from it here.
        url = getArguments().getString(StringDecoder.decode("AgUb"));
        isCard = getArguments().getBoolean(StringDecoder.decode("HgQ0FgUT"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_photo_view, container,false);
        mPhotoView = rootView.findViewById(R.id.photoview);
        mPhotoView.setScaleType(ImageView.ScaleType.CENTER);
        // Returning true consumes the long press; the cache flag is turned on and then off again,
        // so caching ends up disabled.
        mPhotoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mPhotoView.setDrawingCacheEnabled(true);
                // 关闭视图的缓存功能
                mPhotoView.setDrawingCacheEnabled(false);
                return true;
            }
        });
        mPhotoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                // getActivity returns null once the fragment is detached, so the finish call is
                // guarded.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        //加载图片
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.trader_default_logo)
                .error(R.mipmap.default_photo_error).fitCenter();
        // With isCard true and a URL that does not start with the decoded prefix, the URL is
        // loaded with another decoded prefix in front; otherwise it is loaded as is. Either way, a
        // placeholder is shown while loading and an error image on failure.
        if (isCard&&!url.startsWith(StringDecoder.decode("HwMDBw"))){
            Glide.with(this).load(StringDecoder.decode("ER4bEk1YWA")+url)
                    .apply(options)
                    .into(mPhotoView);
        }else {
            Glide.with(this).load(url).apply(options).into(mPhotoView);
        }

        return rootView;
    }
}
