/*
 * Parses LRC-style lyric lines from a UTF-8 stream into LrcMusic entries, each holding the
 * milliseconds since the previous timestamp rather than an absolute time. redLrc resets the shared
 * static oldTime and then calls lrcData once per line in file order, and lrcData advances oldTime,
 * so each result depends on the calls made before it.
 */
package com.cyreto.quhuo.view.lrc;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class Utils
{
	private static long oldTime = 0;

	private static long createTime = 0;

	public static ArrayList<LrcMusic> redLrc(FileInputStream fis)
	{
		ArrayList<LrcMusic> al = new ArrayList<LrcMusic>();
		oldTime = 0;
		try
		{
			InputStreamReader inputStreamReader = new InputStreamReader(fis,
			        "utf-8");
			BufferedReader in = new BufferedReader(inputStreamReader);
			String value = null;
			while ((value = in.readLine()) != null)
			{
				if (!TextUtils.isEmpty(value))
				{
					// Stripping every "[" and splitting on "]" turns "[01:02.50]hello" into
					// {"01:02.50", "hello"}; a line with several tags keeps only the first time
					// and the last piece of text.
					String[] str = value.replace("[", "").split("]");
					// A bare tag such as "[01:02.50]" splits to a single element, because split
					// drops trailing empty strings, so it is skipped.
					if (str.length > 1)
					{
						String lrcTimer = str[0];
						String lrcContext = str[str.length - 1];
						al.add(new LrcMusic((Utils.lrcData(lrcTimer)),
						        lrcContext));
					}
				}
			}
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return al;
	}

	public static int lrcData(String lrcTimer)
	{
		// Minutes, seconds and an optional hundredths part are separated by either ":" or ".", so
		// both become "#" before splitting.
		String[] str = lrcTimer.replace(":", "#").replace(".", "#").split("#");
		int min = Integer.parseInt(str[0]);
		int sed = Integer.parseInt(str[1]);
		int mS = str.length > 2 ? Integer.parseInt(str[2]) : 0;
		// The third part is read as hundredths of a second, so 01:02.50 gives 60000 + 2000 + 500 =
		// 62500 ms.
		createTime = min * 60 * 1000 + sed * 1000 + mS * 10;

		// oldTime is reset by redLrc, so each file's first gap counts from 0.
		int timer = (int) (createTime - oldTime);
		// The next call measures its gap from this timestamp.
		oldTime = createTime;
		return timer;
	}
}
