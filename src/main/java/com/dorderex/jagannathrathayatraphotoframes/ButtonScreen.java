/*
 * Lists the picture files saved in the app's external pictures folder by file name, and a tap
 * opens Share. The tap hands Share the tapped position together with the full path and name
 * arrays, so the receiver picks its file by index. Both arrays are filled in the same sorted
 * order, which keeps a list position pointing at the matching path.
 */
package com.dorderex.jagannathrathayatraphotoframes;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;

public class ButtonScreen extends ListActivity
{
	public String[] filePaths;
	public String[] fileNames;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// The saved pictures, sorted by name.
		File[] files = getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
		// File compares by full pathname, and all entries share one folder, so this orders them by
		// name: b.jpg written before a.jpg still lists a.jpg first.
		Arrays.sort(files);
		filePaths = new String[files.length];
		fileNames = new String[files.length];
		for (int i = 0; i < files.length; i++)
		{
			filePaths[i] = files[i].getPath();
			fileNames[i] = files[i].getName();
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, fileNames));
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		Intent in = new Intent(this, Share.class);
		in.putExtra("position", position);
		// The whole arrays are sent rather than one path, so the position extra is meaningful only
		// against these same-ordered arrays.
		in.putExtra("filepath", filePaths);
		in.putExtra("filename", fileNames);
		startActivity(in);
	}
}
