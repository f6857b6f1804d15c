package com.solvivik.mybustvapplication;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import com.levitnudi.legacytableview.LegacyTableView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import androidx.appcompat.app.AppCompatActivity;

import app.syrelin.AppExecutors;
import app.syrelin.MediaPlayListDaoRoomImpl;
import app.syrelin.MediaPlayListDaoImpl;
import app.syrelin.PlaybackStatusDaoImpl;
import app.syrelin.DownloadRequestDaoImpl;
import app.syrelin.DownloadUtils;
import app.syrelin.AdPlayDaoImpl;

public class TableViewActivity extends AppCompatActivity {
    public LegacyTableView table1;
    public LegacyTableView table2;
    public LegacyTableView table3;
    public LegacyTableView table4;
    public LegacyTableView table5;
    public LegacyTableView table6;

    /**
     * The bitmap size comes from the arguments, not from the view, and anything outside it is
     * clipped. The background is drawn first, or white when there is none. Note that the height
     * comes before the width, unlike in createBitmap.
     */
    public final Bitmap drawViewToBitmap(View view, int height, int width) {
        Bitmap returnedBitmap =  Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable drawable = view.getBackground();
        if (drawable != null)
            drawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Writes the PNG as "db" plus the current milliseconds under the base directory. Returns null
     * on any failure.
     */
    public File saveBitmapToFile(Bitmap bmp) {
            try {
                File fileTobeAttached =
                        new File(DownloadUtils.getBaseDir(DownloadUtils.retryPendingDownloads().getChannelId()),"db" + System.currentTimeMillis() + ".png");
                fileTobeAttached.createNewFile();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/,bytes);
                byte[] bitmapdata = bytes.toByteArray();

                // Closed also when the write fails, e.g. on a full disk.
                try (FileOutputStream fos = new FileOutputStream(fileTobeAttached)) {
                    fos.write(bitmapdata);
                    fos.flush();
                }
                return fileTobeAttached;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
    }

    public static Bitmap captureViewBitmap(TableViewActivity activity, View view, int height, int width) {
        return activity.drawViewToBitmap(view,height,width);
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_view_acticity);
        table1 = (LegacyTableView)findViewById(R.id.t1);
        table2 = (LegacyTableView)findViewById(R.id.t2);
        table3 = (LegacyTableView)findViewById(R.id.t3);
        table4 = (LegacyTableView)findViewById(R.id.t4);
        table5 = (LegacyTableView)findViewById(R.id.t5);
        table6 = (LegacyTableView)findViewById(R.id.t6);

        View exportBtn = (View)findViewById(R.id.mailThis);
        ScrollView wholeView = (ScrollView) findViewById(R.id.scroll);

        exportBtn.setOnClickListener(new ExportClickListener(this,wholeView));



        // All six cursors are queried on the background executor and rendered on the UI thread.
        // fillTable closes each one.
        AppExecutors.getInstance().backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {

                Cursor cursor0 = ((MediaPlayListDaoImpl)DownloadUtils.getDatabase(TableViewActivity.this).syreLinDao()).getAllCursor();
                Cursor cursor1 = ((MediaPlayListDaoRoomImpl)DownloadUtils.getDatabase(TableViewActivity.this).mediaPlayListDao()).getAllCursor();
                Cursor cursor2 = ((AdPlayDaoImpl)DownloadUtils.getDatabase(TableViewActivity.this).channelDao()).getAllAsCursor();
                Cursor cursor3 = ((DownloadRequestDaoImpl)DownloadUtils.getDatabase(TableViewActivity.this).cellTowerDao()).getDownloadRequestsCursor();
                Cursor cursor4 = ((PlaybackStatusDaoImpl)DownloadUtils.getDatabase(TableViewActivity.this).mediaPlayStatusDao()).getMediaStatusCursor();
                // The same DAO supplies two tables: all rows and a summary.
                Cursor cursor5 = ((PlaybackStatusDaoImpl)DownloadUtils.getDatabase(TableViewActivity.this).mediaPlayStatusDao()).getCellTowerRequestCursor();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fillTable(table1,cursor0);
                        fillTable(table2,cursor1);
                        fillTable(table3,cursor2);
                        fillTable(table4,cursor3);
                        fillTable(table5,cursor4);
                        fillTable(table6,cursor5);
                    }
                });

            }
        });

    }

    /**
     * The cursor is read to its end and closed here, so callers must not reuse it.
     */
    public void fillTable(LegacyTableView view, Cursor cursor){
        // Column names are sent only when there are rows, so an empty result adds no header.
        if (cursor.getCount() > 0) {
            LegacyTableView.b(cursor.getColumnNames());
        }
        while (cursor.moveToNext()) {
            String[] colValues = new String[cursor.getColumnCount()];
            for(int i = 0;i<cursor.getColumnCount(); i++){
                colValues[i] = cursor.getString(i);
            }
            LegacyTableView.a(colValues);
        }
        cursor.close();
        // The first match of LegacyTableView.e, a regular expression for replaceFirst, is removed
        // before splitting on it. This keeps a leading separator from producing an empty first
        // entry.
        view.setTitle(LegacyTableView.j.replaceFirst(LegacyTableView.e,"").split(LegacyTableView.e));
        view.setContent( LegacyTableView.i.replaceFirst(LegacyTableView.e,"").split(LegacyTableView.e));
        view.a();
    }


}
