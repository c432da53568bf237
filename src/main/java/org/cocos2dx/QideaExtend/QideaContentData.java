package org.cocos2dx.QideaExtend;

import android.net.Uri;

/**
 * Constants for the content provider: the authority, one URI per table, and the column names.
 */
public class QideaContentData
{
	public final static String AUTHORITY = "org.qidea.qideasetting";
	public final static Uri CONTENT_URI = Uri
			.parse("content://" + AUTHORITY);
	/**
	 * Table list
	 * */
	public final static String QIDEA_TYPE_SETTING = "qideasetting";
	public final static String QIDEA_TYPE_OTHER = "qideaother";
	public final static Uri CONTENT_QIDEASETTING = Uri
			.parse("content://" + AUTHORITY + "/"+QIDEA_TYPE_SETTING);
	public final static Uri CONTENT_QIDEAOTHER = Uri
			.parse("content://" + AUTHORITY + "/"+QIDEA_TYPE_OTHER);

	/**
	 * Tag
	 * */
	public final static String QIDEA_TYPE_SETTING_WITHNAME = QIDEA_TYPE_SETTING+"/#";
	/**
	 * "/#" is the UriMatcher wildcard for one numeric path segment.
	 */
	public final static String QIDEA_TYPE_OTHER_WITHNAME = QIDEA_TYPE_OTHER+"/#";
	public final static String QIDEA_COLUMN_NAME = "name";
	public final static String QIDEA_COLUMN_CONTENT = "content";
	public final static String QIDEA_COLUMN_ID = "id";
}
