/*
 * Pages through stored photos, one inflated page per position. The one-argument constructor loads
 * the photos from getAllPhoto at full size and ignores taps; the interval constructor loads
 * getLastPhoto(interval), shows reduced images and opens the photo viewer on tap. The
 * isMainActivity flag, fixed at construction, picks both behaviours.
 */
package by.renvidex.myfitness.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import by.renvidex.myfitness.R;
import by.renvidex.myfitness.activity.ViewPhotoActivity;
import by.renvidex.myfitness.db.DBProvider;
import by.renvidex.myfitness.model.Photo;
import by.renvidex.myfitness.util.FileUtil;

import java.io.File;
import java.util.List;

public class PhotoAdapter extends PagerAdapter
{
    private List<Photo>  data;
    private Context context;
    private LayoutInflater inflater;
    private boolean isMainActivity;
    
    public PhotoAdapter(Context context)
    {
        this.context = context;
        data = new DBProvider(context).getAllPhoto();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        isMainActivity = false;
    }
    
    public PhotoAdapter(Context context, int interval)
    {
        this.context = context;
        data = new DBProvider(context).getLastPhoto(interval);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        isMainActivity = true;
    }
    
    @Override public int getCount()
    {
        return data.size();
    }
    
    @Override public boolean isViewFromObject(View view, Object object)
    {
        // instantiateItem returns the page view itself as the key, so identity is enough here.
        return view == object;
    }
    
    @Override public Object instantiateItem(ViewGroup container, int position)
    {
        View itemView = inflater.inflate(R.layout.photo_pager_item, container, false);
        
        ImageView photo = itemView.findViewById(R.id.photo);
    
        File file = new File(FileUtil.getPhotoPath(), data.get(position).getFile());
        // A photo whose file is missing still gets a page, with the image left empty.
        if(file.exists())
        {
            if(isMainActivity)
            {
                photo.setImageBitmap(FileUtil.loadImageMini(file));
            }else
            {
                photo.setImageBitmap(FileUtil.loadImage(file));
            }
        }
        
        photo.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                if(isMainActivity)
                {
                    // No extra is passed, so the viewer is not told which photo was tapped.
                    Intent intent = new Intent(context, ViewPhotoActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        
        // The page must be added to the container before it is returned as its key.
        container.addView(itemView);
        return itemView;
    }
    
    @Override public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Assumes the root of photo_pager_item is a LinearLayout; any other root type throws
        // ClassCastException here.
        container.removeView((LinearLayout) object);
    }
}
