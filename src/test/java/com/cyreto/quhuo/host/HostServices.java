package com.cyreto.quhuo.host;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadProperties;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the device gives the app besides the screen, as a phone does: declared services start and
 * bind to their real binder, the media player and the metadata retriever know each file's length
 * (the retriever also its video track and frame size), a media store that takes
 * the file path as SDK 28 does, and a contacts list. Each run's start command also gives the
 * device a position and the chat its key when none is set.
 */
public class HostServices {
    /** Robolectric 4.18's switch that binds the manifest's service instead of a null binder. */
    private static final String BIND_REAL_SERVICES = "robolectric.bindRealServices";

    private final Application app;
    private final String bindRealServicesBefore;
    private final HostContacts contacts;
    private final HostMediaStore mediaStore;
    private final Map<ComponentName, ServiceController<? extends Service>> running = new LinkedHashMap<>();
    private int startId;

    HostServices(Application app) throws Exception {
        this.app = app;
        bindRealServicesBefore = System.getProperty(BIND_REAL_SERVICES);
        System.setProperty(BIND_REAL_SERVICES, "true");
        // The host has one process: FileDownloader's service, which the manifest puts in a process
        // of its own, runs in the app's, as the library's own setting process.non-separate does.
        java.lang.reflect.Field nonSeparate = FileDownloadProperties.class.getField("processNonSeparate");
        nonSeparate.setAccessible(true);
        nonSeparate.setBoolean(FileDownloadProperties.getImpl(), true);
        ShadowMediaPlayer.setMediaInfoProvider(HostServices::mediaInfo);
        // A player called in a state that doesn't allow the call goes into its error state, as a device's does.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        mediaStore = Robolectric.setupContentProvider(HostMediaStore.class, MediaStore.AUTHORITY);
        contacts = Robolectric.setupContentProvider(HostContacts.class, ContactsContract.AUTHORITY);
    }

    /**
     * The start command's device: a position (Hangzhou, where the seeded videos are) and a chat
     * key, each only where the run's settings give none.
     */
    public static void startCommandSettings() {
        String[][] defaults = {
                {"tim.secretkey", "local-host-key"},
                {"baidu.location.latitude", "30.2741"},
                {"baidu.location.longitude", "120.1551"},
                {"baidu.location.province", "浙江省"},
                {"baidu.location.city", "杭州市"},
                {"baidu.location.cityCode", "330100"},
                {"baidu.location.district", "西湖区"},
                {"baidu.location.street", "文三路"},
        };
        for (String[] setting : defaults) {
            if (System.getProperty(setting[0]) == null) System.setProperty(setting[0], setting[1]);
        }
    }

    /**
     * The `gallery FILE` step: copies a video or picture to the device's camera folder and adds
     * it to the media store, as the camera app does.
     */
    public void gallery(String path) throws Exception {
        File source = new File(path);
        if (!source.isFile()) throw new IllegalArgumentException("no file " + path);
        String name = source.getName();
        String lower = name.toLowerCase(Locale.ROOT);
        boolean video = lower.endsWith(".mp4") || lower.endsWith(".3gp");
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        File file = new File(dir, name);
        Files.copy(source.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.TITLE, name.replaceFirst("\\.[^.]*$", ""));
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        if (video) {
            values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.VideoColumns.DURATION, Math.max(0, durationMs(Files.readAllBytes(file.toPath()))));
            app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            values.put(MediaStore.MediaColumns.MIME_TYPE, lower.endsWith(".png") ? "image/png" : "image/jpeg");
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    /** The `contact NAME PHONE` step: the last word is the number, the words before it the name. */
    public void contact(String nameAndPhone) {
        int space = nameAndPhone.lastIndexOf(' ');
        if (space < 0) throw new IllegalArgumentException("contact needs a name and a number");
        contacts.add(nameAndPhone.substring(0, space).trim(), nameAndPhone.substring(space + 1));
    }

    /** Starts the declared services that the app asked to start, as Android does (Robolectric only notes them). */
    void startServices() throws Exception {
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            ComponentName name = intent.getComponent();
            if (name == null || !name.getPackageName().equals(app.getPackageName())) continue;
            try {
                app.getPackageManager().getServiceInfo(name, 0);
            } catch (PackageManager.NameNotFoundException notDeclared) {
                continue;
            }
            ServiceController<? extends Service> service = running.get(name);
            if (service == null) {
                service = Robolectric.buildService(Class.forName(name.getClassName()).asSubclass(Service.class), intent).create();
                running.put(name, service);
            }
            service.withIntent(intent).startCommand(0, ++startId);
        }
    }

    public void close() {
        // The process ends: its services and the download service's connection with it.
        FileDownloader.getImpl().unBindService();
        for (ServiceController<? extends Service> service : running.values()) service.destroy();
        mediaStore.shutdown();
        if (bindRealServicesBefore == null) System.clearProperty(BIND_REAL_SERVICES);
        else System.setProperty(BIND_REAL_SERVICES, bindRealServicesBefore);
    }

    /** A data source's length as the device's decoder reads it from the file or the served file. */
    private static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
        try {
            java.lang.reflect.Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            String where = (String) field.get(source);
            byte[] data;
            if (where.startsWith("http://") || where.startsWith("https://")) {
                data = Backend.get(where);
            } else {
                data = Files.readAllBytes(new File(where.startsWith("file://") ? where.substring(7) : where).toPath());
            }
            long duration = durationMs(data);
            return duration < 0 ? null : new ShadowMediaPlayer.MediaInfo((int) duration, 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The device's MediaMetadataRetriever (robolectric.properties names it): a local file's
     * duration (WAV or MP4 mvhd), and for an MP4 with a video track (tkhd with a frame size)
     * has-video, width and height, read from the file's header; nothing for a file it can't read.
     */
    @Implements(MediaMetadataRetriever.class)
    public static class HostMetadataRetriever extends ShadowMediaMetadataRetriever {
        @Implementation
        @Override
        protected void setDataSource(String path) {
            try {
                byte[] data = Files.readAllBytes(new File(path.startsWith("file://") ? path.substring(7) : path).toPath());
                long duration = durationMs(data);
                if (duration >= 0) addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(duration));
                int[] size = frameSize(data);
                if (size != null) {
                    addMetadata(path, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
                    addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(size[0]));
                    addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(size[1]));
                }
            } catch (Exception unreadable) {
                // the device answers nothing for it
            }
            super.setDataSource(path);
        }
    }

    /** Width and height of the first MP4 track whose tkhd gives a frame size (a video track), or null. */
    static int[] frameSize(byte[] data) {
        ByteBuffer b = ByteBuffer.wrap(data);
        int moov = box(b, 0, data.length, "moov");
        if (moov < 0) return null;
        int end = moov + b.getInt(moov);
        for (int trak = box(b, moov + 8, end, "trak"); trak >= 0; trak = box(b, trak + Math.max(8, b.getInt(trak)), end, "trak")) {
            int tkhd = box(b, trak + 8, trak + b.getInt(trak), "tkhd");
            if (tkhd < 0) continue;
            // width and height close the box, as 16.16 fixed point
            int at = tkhd + b.getInt(tkhd) - 8;
            int w = b.getInt(at) >>> 16, h = b.getInt(at + 4) >>> 16;
            if (w > 0 && h > 0) return new int[]{w, h};
        }
        return null;
    }

    /** Milliseconds from a WAV header or an MP4's moov/mvhd box; -1 when neither is readable. */
    static long durationMs(byte[] data) {
        ByteBuffer b = ByteBuffer.wrap(data);
        if (data.length >= 12 && "RIFF".equals(ascii(data, 0)) && "WAVE".equals(ascii(data, 8))) {
            b.order(ByteOrder.LITTLE_ENDIAN);
            long byteRate = 0;
            for (int at = 12; at + 8 <= data.length; ) {
                String type = ascii(data, at);
                long size = b.getInt(at + 4) & 0xffffffffL;
                if (type.equals("fmt ")) byteRate = b.getInt(at + 16) & 0xffffffffL;
                if (type.equals("data") && byteRate > 0) return size * 1000 / byteRate;
                at += 8 + size + (size & 1);
            }
            return -1;
        }
        int moov = box(b, 0, data.length, "moov");
        if (moov < 0) return -1;
        int mvhd = box(b, moov + 8, moov + b.getInt(moov), "mvhd");
        if (mvhd < 0) return -1;
        boolean wide = data[mvhd + 8] == 1;
        int at = mvhd + 12 + (wide ? 16 : 8);
        long timescale = b.getInt(at) & 0xffffffffL;
        long duration = wide ? b.getLong(at + 4) : b.getInt(at + 4) & 0xffffffffL;
        return timescale == 0 ? -1 : duration * 1000 / timescale;
    }

    /** The offset of the first box of that type between start and end (big-endian sizes). */
    private static int box(ByteBuffer b, int start, int end, String type) {
        for (int at = start; at + 8 <= Math.min(end, b.limit()); ) {
            int size = b.getInt(at);
            if (type.equals(ascii(b.array(), at + 4))) return at;
            if (size < 8) return -1;
            at += size;
        }
        return -1;
    }

    private static String ascii(byte[] data, int at) {
        return new String(data, at, 4, java.nio.charset.StandardCharsets.US_ASCII);
    }
}
