/*
 * Immutable set of audio playback settings: a legacy stream type, audio attributes, focus gain,
 * flags and delay, all fixed at construction.
 */
package media.session;

import androidx.media.AudioAttributesCompat;

public final class AudioPlaybackParams {
    public final int legacyStreamType;
    public final AudioAttributesCompat audioAttributes;
    public final int focusGain;
    public final int flags;
    public final int delay;

    public AudioPlaybackParams(int stream, AudioAttributesCompat attributes, int focusGain, int flags, int delay) {
        this.legacyStreamType = stream;
        this.audioAttributes = attributes;
        this.focusGain = focusGain;
        this.flags = flags;
        this.delay = delay;
    }

    /**
     * Builds attributes that carry only the given usage, leaving every other attribute at the
     * builder's defaults.
     */
    public AudioPlaybackParams(int stream, int usage, int focusGain, int flags, int delay) {
        this(stream, new AudioAttributesCompat.Builder().setUsage(usage).build(), focusGain, flags, delay);
    }

}
