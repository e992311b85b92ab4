/*
 * Binds a list of image path strings into picture cells. An entry equal to the marker string shows
 * the add-picture icon, and every other entry is loaded as a thumbnail from its path.
 */
package com.talrera.ecapp.module.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.dj.shop360.R;
import com.talrera.ecapp.utils.imageutil.ImageUtil;
import com.talrera.ecapp.view.recycleview.ViewHolder;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.List;

public class CopyEditorAdapter extends WNAdapter{
    /**
     * The marker entry that callers put in the list to ask for the add cell. It is public and not
     * final, so reassigning it changes which entries match.
     */
    public static String addPlaceholder = "default";

    @Override
    public void setData(ViewHolder holder, Object item) {
        loadPicture(holder,(String)item);
    }

    public CopyEditorAdapter(Context context, List data) {
        super(context, R.layout.view_copy_editor_picture_item, data);
    }
    public void loadPicture(ViewHolder holder,String path){
        // Entries must be non-null strings, because equals is called on the path itself.
        if (path.equals(addPlaceholder)){
            ImageUtil.loadImg(mContext,(ImageView) holder.getView(R.id.photoIv), Integer.valueOf(R.mipmap.details_picture_add));

        }else {
            ImageUtil.loadThumbImg(mContext,(ImageView) holder.getView(R.id.photoIv),path);
        }

    }

}
