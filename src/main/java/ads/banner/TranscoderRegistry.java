/*
 * getTranscoder scans entries in registration order and returns the first match, so an earlier
 * registration wins over a later one that also fits. All three public methods synchronize on the
 * registry, so registration and lookup through them do not interleave.
 */
package ads.banner;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the registered transcoders. If the decoded class can already be assigned to the
 * transcoded class, an identity transcoder is returned instead.
 */
public class TranscoderRegistry {
    public final List<TranscoderEntry<?, ?>> entries = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public synchronized <Z, R> Decoder<Z, R> getTranscoder(
            @NonNull Class<Z> decodedClass, @NonNull Class<R> transcodedClass) {
        if (transcodedClass.isAssignableFrom(decodedClass)) {
            return (Decoder<Z, R>) IdentityTranscoder.get();
        }

        for (TranscoderEntry<?, ?> entry : entries) {
            if (entry.matches(decodedClass, transcodedClass)) {
                return (Decoder<Z, R>) entry.transcoder;
            }
        }

        // A missing pair raises IllegalArgumentException here, whereas getTranscoderClasses
        // returns an empty list for the same pair.
        throw new IllegalArgumentException(
                "No transcoder registered to transcode from " + decodedClass + " to " + transcodedClass);
    }

    public synchronized <Z, R> List<Class<R>> getTranscoderClasses(
            @NonNull Class<Z> decodedClass,
            @NonNull Class<R> transcodeClass) {
        List<Class<R>> result = new ArrayList<>();
        // An assignable pair gives a one-element list without consulting the entries.
        if (transcodeClass.isAssignableFrom(decodedClass)) {
            result.add(transcodeClass);
            return result;
        }

        // Every matching entry adds the requested class once, so the list holds one copy per match
        // and is empty when none match.
        for (TranscoderEntry<?, ?> entry : entries) {
            if (entry.matches(decodedClass, transcodeClass)) {
                result.add(transcodeClass);
            }
        }

        return result;
    }

    public synchronized <Z, R> void register(
            @NonNull Class<Z> decodedClass, @NonNull Class<R> transcodedClass, @NonNull Decoder<Z, R> transcoder) {
        entries.add(new TranscoderEntry<>(decodedClass, transcodedClass, transcoder));
    }

    public static final class TranscoderEntry<Z, R> {
        public final Class<Z> resourceClass;
        public final Class<R> transcodeClass;
        public final Decoder<Z, R> transcoder;

        public TranscoderEntry(
                @NonNull Class<Z> resourceClass,
                @NonNull Class<R> transcodeClass,
                @NonNull Decoder<Z, R> transcoder) {
            this.resourceClass = resourceClass;
            this.transcodeClass = transcodeClass;
            this.transcoder = transcoder;
        }

        /**
         * An entry fits when it accepts a supertype of the requested resource and produces a
         * subtype of the requested result. For example, an entry from Object to String matches a
         * request from Integer to CharSequence.
         */
        public boolean matches(@NonNull Class<?> resourceClass, @NonNull Class<?> transcodeClass) {
            return this.resourceClass.isAssignableFrom(resourceClass)
                    && transcodeClass.isAssignableFrom(this.transcodeClass);
        }
    }
}
