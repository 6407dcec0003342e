/*
 * Function object that, given an AudioServiceListener, sends it the stored collection type
 * converted with CollectionTypes.toCode and returns Unit.
 */
package com.galratec.musicplayer.audioservice;

import collection.CollectionTypes;

import kotlin.Unit;

import enums.EnumChecks;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ipc.AudioServiceListener;

public final class CollectionTypeNotifier extends Lambda implements Function1 {
    /**
     * Fixed at construction and checked again on every call.
     */
    public final int collectionType;

    public CollectionTypeNotifier(final int collectionType) {
        super(1);
        this.collectionType = collectionType;
    }

    @Override
    public final Object invoke(final Object p1) {
        final AudioServiceListener listener = (AudioServiceListener) p1;
        // A null argument fails here, and an argument of another type fails the cast above.
        Intrinsics.checkNotNullParameter(listener, "listener");
        final int i = this.collectionType;
        EnumChecks.checkNotNull("collectionType", i);
        listener.onCollectionTypeChanged(CollectionTypes.toCode(i));

        return Unit.INSTANCE;
    }
}
