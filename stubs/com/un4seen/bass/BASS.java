// Stand-in for the BASS audio library (un4seen), a native device library that no registry serves:
// the calls that app.bass makes, keeping plain state (device, stream handles, attributes, positions,
// effects and the last error code) without producing sound.
package com.un4seen.bass;

import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Static maps hold channels and effects by handle, and both draw handles from one counter, so a
 * handle names at most one of them. Most calls record their outcome through result, which
 * BASS_ErrorGetCode reads back. BASS_Init must come first for streams to be created, and BASS_Free
 * drops every channel and effect.
 */
public class BASS {

    public static final int BASS_OK = 0;
    public static final int BASS_ERROR_FILEOPEN = 2;
    public static final int BASS_ERROR_HANDLE = 5;
    public static final int BASS_ERROR_INIT = 8;
    public static final int BASS_ERROR_ALREADY = 14;
    public static final int BASS_ERROR_ILLPARAM = 20;

    public static final int BASS_ACTIVE_STOPPED = 0;
    public static final int BASS_ACTIVE_PLAYING = 1;
    public static final int BASS_ACTIVE_PAUSED = 3;

    public static final int BASS_ATTRIB_VOL = 2;
    public static final int BASS_POS_BYTE = 0;
    public static final int BASS_FX_DX8_PARAMEQ = 7;
    public static final int BASS_FX_DX8_REVERB = 8;

    /** Bytes of one second of the stand-in's output: 44100 Hz, 16-bit stereo. */
    static final int BYTES_PER_SECOND = 44100 * 4;

    static final class Channel {
        final long length;
        final Map<Integer, Float> attributes = new HashMap<>();
        int state = BASS_ACTIVE_STOPPED;
        long position;

        Channel(long length) {
            this.length = length;
            attributes.put(BASS_ATTRIB_VOL, 1f);
        }
    }

    static final Map<Integer, Channel> channels = new HashMap<>();
    static final Map<Integer, Object> effects = new HashMap<>();
    static boolean initialized;
    static int nextHandle = 1;
    static int errorCode = BASS_OK;

    /** A file inside the application's assets. */
    public static class Asset {
        public AssetManager manager;
        public String file;

        public Asset(AssetManager manager, String file) {
            this.manager = manager;
            this.file = file;
        }
    }

    public static class BASS_DX8_PARAMEQ {
        public float fCenter;
        public float fBandwidth;
        public float fGain;
    }

    public static class BASS_DX8_REVERB {
        public float fInGain;
        public float fReverbMix;
        public float fReverbTime;
        public float fHighFreqRTRatio;
    }

    public static class Utils {
        /** Packs two bytes into a word: a low, b high. */
        public static int MAKEWORD(int a, int b) {
            return (a & 0xff) | ((b & 0xff) << 8);
        }
    }

    static synchronized boolean result(int code) {
        errorCode = code;
        return code == BASS_OK;
    }

    static synchronized int newHandle(Object target) {
        int handle = nextHandle++;
        if (target instanceof Channel) {
            channels.put(handle, (Channel) target);
        } else {
            effects.put(handle, target);
        }
        return handle;
    }

    static synchronized Channel channel(int handle) {
        Channel channel = channels.get(handle);
        result(channel == null ? BASS_ERROR_HANDLE : BASS_OK);
        return channel;
    }

    public static synchronized int BASS_ErrorGetCode() {
        return errorCode;
    }

    /**
     * device, freq and flags are ignored, where BASS uses them to pick and set up the output
     * device.
     */
    public static synchronized boolean BASS_Init(int device, int freq, int flags) {
        if (initialized) {
            return result(BASS_ERROR_ALREADY);
        }
        initialized = true;
        return result(BASS_OK);
    }

    public static synchronized boolean BASS_Free() {
        if (!initialized) {
            return result(BASS_ERROR_INIT);
        }
        initialized = false;
        channels.clear();
        effects.clear();
        return result(BASS_OK);
    }

    /**
     * Does nothing but report success; BASS would unload the plugin.
     */
    public static synchronized boolean BASS_PluginFree(int handle) {
        return result(BASS_OK);
    }

    /**
     * Any existing file is accepted and its byte size taken as the length; BASS reads the format
     * and fails on files it can't decode.
     */
    public static synchronized int BASS_StreamCreateFile(String file, long offset, long length, int flags) {
        if (!initialized) {
            result(BASS_ERROR_INIT);
            return 0;
        }
        File source = new File(file);
        if (!source.isFile()) {
            result(BASS_ERROR_FILEOPEN);
            return 0;
        }
        long size = length != 0 ? length : source.length() - offset;
        int handle = newHandle(new Channel(size));
        result(BASS_OK);
        return handle;
    }

    public static synchronized int BASS_StreamCreateFile(Asset asset, long offset, long length, int flags) {
        if (!initialized) {
            result(BASS_ERROR_INIT);
            return 0;
        }
        long size = 0;
        try (InputStream stream = asset.manager.open(asset.file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                size += read;
            }
        } catch (IOException e) {
            result(BASS_ERROR_FILEOPEN);
            return 0;
        }
        int handle = newHandle(new Channel(length != 0 ? length : size - offset));
        result(BASS_OK);
        return handle;
    }

    public static synchronized boolean BASS_StreamFree(int handle) {
        return result(channels.remove(handle) == null ? BASS_ERROR_HANDLE : BASS_OK);
    }

    public static synchronized boolean BASS_MusicFree(int handle) {
        return result(channels.remove(handle) == null ? BASS_ERROR_HANDLE : BASS_OK);
    }

    /**
     * The position never advances and the state never returns to stopped on its own, unlike BASS
     * during playback.
     */
    public static synchronized boolean BASS_ChannelPlay(int handle, boolean restart) {
        Channel channel = channel(handle);
        if (channel == null) {
            return false;
        }
        if (restart) {
            channel.position = 0;
        }
        channel.state = BASS_ACTIVE_PLAYING;
        return true;
    }

    public static synchronized boolean BASS_ChannelPause(int handle) {
        Channel channel = channel(handle);
        if (channel == null) {
            return false;
        }
        channel.state = BASS_ACTIVE_PAUSED;
        return true;
    }

    public static synchronized boolean BASS_ChannelStop(int handle) {
        Channel channel = channel(handle);
        if (channel == null) {
            return false;
        }
        channel.state = BASS_ACTIVE_STOPPED;
        return true;
    }

    public static synchronized int BASS_ChannelIsActive(int handle) {
        Channel channel = channel(handle);
        return channel == null ? BASS_ACTIVE_STOPPED : channel.state;
    }

    public static synchronized boolean BASS_ChannelSetAttribute(int handle, int attrib, float value) {
        Channel channel = channel(handle);
        if (channel == null) {
            return false;
        }
        channel.attributes.put(attrib, value);
        return true;
    }

    /**
     * mode is ignored and the length is file bytes, not decoded sample bytes as BASS gives.
     */
    public static synchronized long BASS_ChannelGetLength(int handle, int mode) {
        Channel channel = channel(handle);
        return channel == null ? -1 : channel.length;
    }

    public static synchronized long BASS_ChannelGetPosition(int handle, int mode) {
        Channel channel = channel(handle);
        return channel == null ? -1 : channel.position;
    }

    public static synchronized boolean BASS_ChannelSetPosition(int handle, long pos, int mode) {
        Channel channel = channel(handle);
        if (channel == null) {
            return false;
        }
        if (pos < 0 || pos > channel.length) {
            return result(BASS_ERROR_ILLPARAM);
        }
        channel.position = pos;
        return true;
    }

    public static synchronized long BASS_ChannelSeconds2Bytes(int handle, double pos) {
        Channel channel = channel(handle);
        return channel == null ? -1 : (long) (pos * BYTES_PER_SECOND);
    }

    public static synchronized double BASS_ChannelBytes2Seconds(int handle, long pos) {
        Channel channel = channel(handle);
        return channel == null ? -1 : (double) pos / BYTES_PER_SECOND;
    }

    /**
     * Any type but reverb gets an equalizer here, and priority is ignored; effects also outlive a
     * freed channel, which BASS frees with it.
     */
    public static synchronized int BASS_ChannelSetFX(int handle, int type, int priority) {
        Channel channel = channel(handle);
        if (channel == null) {
            return 0;
        }
        return newHandle(type == BASS_FX_DX8_REVERB ? new BASS_DX8_REVERB() : new BASS_DX8_PARAMEQ());
    }

    public static synchronized boolean BASS_FXSetParameters(int handle, Object params) {
        Object fx = effects.get(handle);
        if (fx == null) {
            return result(BASS_ERROR_HANDLE);
        }
        if (fx.getClass() != params.getClass()) {
            return result(BASS_ERROR_ILLPARAM);
        }
        if (fx instanceof BASS_DX8_PARAMEQ) {
            BASS_DX8_PARAMEQ to = (BASS_DX8_PARAMEQ) fx, from = (BASS_DX8_PARAMEQ) params;
            to.fCenter = from.fCenter;
            to.fBandwidth = from.fBandwidth;
            to.fGain = from.fGain;
        } else {
            BASS_DX8_REVERB to = (BASS_DX8_REVERB) fx, from = (BASS_DX8_REVERB) params;
            to.fInGain = from.fInGain;
            to.fReverbMix = from.fReverbMix;
            to.fReverbTime = from.fReverbTime;
            to.fHighFreqRTRatio = from.fHighFreqRTRatio;
        }
        return result(BASS_OK);
    }

    public static synchronized boolean BASS_FXGetParameters(int handle, Object params) {
        Object fx = effects.get(handle);
        if (fx == null) {
            return result(BASS_ERROR_HANDLE);
        }
        if (fx.getClass() != params.getClass()) {
            return result(BASS_ERROR_ILLPARAM);
        }
        if (fx instanceof BASS_DX8_PARAMEQ) {
            BASS_DX8_PARAMEQ from = (BASS_DX8_PARAMEQ) fx, to = (BASS_DX8_PARAMEQ) params;
            to.fCenter = from.fCenter;
            to.fBandwidth = from.fBandwidth;
            to.fGain = from.fGain;
        } else {
            BASS_DX8_REVERB from = (BASS_DX8_REVERB) fx, to = (BASS_DX8_REVERB) params;
            to.fInGain = from.fInGain;
            to.fReverbMix = from.fReverbMix;
            to.fReverbTime = from.fReverbTime;
            to.fHighFreqRTRatio = from.fHighFreqRTRatio;
        }
        return result(BASS_OK);
    }
}
