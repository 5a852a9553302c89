/*
 * Backs a list of level tiles from the level list held by LevelActivity. getView inflates a row or
 * reuses a recycled one, keeping its image and rating bar in a holder stored as the row's tag. A
 * level whose pass value is 1, and always the first level, shows its unlocked image. Tapping it
 * starts MainActivity with a one-based levelId extra, finishes the level screen and plays a scale
 * transition. Other levels show their locked image, and every row's rating bar shows the level's
 * star count.
 */
package com.tortanix.ctjy.level;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.zalletor.ctjy02.R;
import com.tortanix.ctjy.entity.duckLevel;
import com.tortanix.ctjy.game.LevelActivity;
import com.tortanix.ctjy.game.MainActivity;

import java.util.List;

public class levelAdapter extends BaseAdapter {
	private LayoutInflater layOutInflater;
	private LevelActivity context;
	
	private List<duckLevel> levels;

	/**
	 * Unlocked images, indexed directly by zero-based list position, so position 0 shows level1;
	 * the array has fifteen entries.
	 */
	private static final int[] LEVELYES={R.drawable.level1,R.drawable.level2,
		R.drawable.level3,R.drawable.level4,R.drawable.level5,R.drawable.level6,
		R.drawable.level7,R.drawable.level8,R.drawable.level9,R.drawable.level10,
		R.drawable.level11,R.drawable.level12,R.drawable.level13,R.drawable.level14,
		R.drawable.level15};
	
	/**
	 * Locked images with the same indexing and fifteen entries, so position n picks the locked
	 * form of the same level as LEVELYES[n].
	 */
	private static final int[] LEVELNO={R.drawable.levelh,R.drawable.level2h,
		R.drawable.level3h,R.drawable.level4h,R.drawable.level5h,R.drawable.level6h,
		R.drawable.level7h,R.drawable.level8h,R.drawable.level9h,R.drawable.level10h,
		R.drawable.level11h,R.drawable.level12h,R.drawable.level13h,R.drawable.level14h,
		R.drawable.level15h};
	public levelAdapter(LevelActivity context) {
		layOutInflater = LayoutInflater.from(context);
		this.context=context;
		// Keeps the activity's own list reference, so changes made to context.levels appear here
		// on the next getView call.
		levels=context.levels;
	}

	@Override
	public int getCount() {
		return levels.size();
	}

	@Override
	public Object getItem(int position) {
		return levels.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		levelView levelView;

			// Rows are inflated only when no recycled view is offered; otherwise the holder saved
			// in the tag avoids repeated findViewById calls.
			if (convertView == null) {
				levelView = new levelView();
				convertView = layOutInflater.inflate(R.layout.level, null);
				levelView.imageView = (ImageView) convertView.findViewById(R.id.levelImage);
				levelView.ratingBar=(RatingBar)convertView.findViewById(R.id.ratingBar);
				convertView.setTag(levelView);
			} else {
				levelView = (levelView) convertView.getTag();
			}
			// Only a pass value of exactly 1 unlocks a level here; position 0 is handled below and
			// opens regardless of its pass value.
			if (levels.get(position).getPass()==1) {
				levelView.imageView.setBackgroundResource(LEVELYES[position]);
				levelView.imageView.setOnClickListener(new View.OnClickListener() {  
					@Override  
					public void onClick(View v) {  
						Intent intent = new Intent(context,MainActivity.class);  
						// levelId is one-based: the tile at position 0 sends 1, and position 4
						// sends 5.
						intent.putExtra("levelId", position+1);  
						context.startActivity(intent);  
						// Finishing takes the level screen off the back stack, and the transition
						// is set right after startActivity so it applies to this switch.
						context.finish();
						context.overridePendingTransition(R.anim.dialog_scale_in, R.anim.dialog_scale_out);  
					}  
				});
			}else{
				if(position==0){
					levelView.imageView.setBackgroundResource(LEVELYES[position]);
					levelView.imageView.setOnClickListener(new View.OnClickListener() {  
						@Override  
						public void onClick(View v) {  
							Intent intent = new Intent(context,MainActivity.class);  
							intent.putExtra("levelId", position+1);  
							context.startActivity(intent);  
							context.finish();
							context.overridePendingTransition(R.anim.dialog_scale_in, R.anim.dialog_scale_out);  
						}  
					});
				}else{
				levelView.imageView.setBackgroundResource(LEVELNO[position]);
				// Locked tiles get the locked image and are made non-clickable.
				levelView.imageView.setClickable(false);
				}
		}
			// Runs for every row, locked or not.
			levelView.ratingBar.setRating(levels.get(position).getStarCount());
		return convertView;
	}

	private static class levelView {
		private ImageView imageView;
		private RatingBar ratingBar;
	}

}
