/*
 * Immutable save-game record holding a format version, a list of songs and a list of instruments,
 * plus a kotlinx.serialization serializer for it. save writes the three elements at indices 0, 1
 * and 2 through writeSelf. load handles elements by index, sets one bit per element in a mask and
 * passes the mask to the checking constructor, which throws MissingFieldException for any element
 * not read. The public three-argument constructor always sets version to 1. equals, hashCode and
 * toString cover all three fields.
 */
package com.dradario.data.entity;

import com.dradario.data.entity.instruments.InstrumentInfoEntity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KInput;
import kotlinx.serialization.KOutput;
import kotlinx.serialization.KSerialClassDesc;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.SerialClassDescImpl;

public final class SaveGameEntity {

    public static final class serializer implements KSerializer<SaveGameEntity> {
        /**
         * The constructor is private, so INSTANCE and Companion.serializer() both return this one
         * shared serializer.
         */
        public static final serializer INSTANCE = new serializer();
        private static final KSerialClassDesc serialDesc;

        public final SaveGameEntity load(KInput kInput) {
            KSerialClassDesc kSerialClassDesc = serialDesc;
            kInput = kInput.a(kSerialClassDesc, new KSerializer[0]);
            int readAll = 0;
            // Bit 1 marks version, bit 2 marks songs and bit 4 marks instruments; the
            // four-argument constructor checks these bits.
            int readMask = 0;
            int version = readMask;
            List songs = null;
            List instruments = songs;
            while (true) {
                // Each loop pass handles one index: 0 to 2 read the matching element and return to
                // the loop, -1 ends the read, and any other value throws UnknownFieldException.
                int index = kInput.a(kSerialClassDesc);
                switch (index) {
                    case -2: // all elements are read in declaration order
                        // With readAll set, each case below falls through to the next instead of
                        // continuing the loop, so one pass reads version, songs and instruments
                        // and then breaks.
                        readAll = 1;
                    case 0:
                        version = kInput.c(kSerialClassDesc);
                        readMask |= 1;
                        if (readAll == 0) {
                            continue;
                        }
                    case 1:
                        ArrayListSerializer songsSerializer = new ArrayListSerializer(SongInfoEntity.serializer.INSTANCE);
                        // The call that also passes the earlier list is used only when bit 2 is
                        // already set, meaning songs appeared before in this input.
                        songs = (List) ((readMask & 2) != 0 ? kInput.a(kSerialClassDesc, songsSerializer, (Object) songs) : kInput.a(kSerialClassDesc, songsSerializer));
                        readMask |= 2;
                        if (readAll == 0) {
                            continue;
                        }
                    case 2:
                        ArrayListSerializer instrumentsSerializer = new ArrayListSerializer(InstrumentInfoEntity.serializer.INSTANCE);
                        // Same pattern as songs, keyed on bit 4.
                        instruments = (List) ((readMask & 4) != 0 ? kInput.a(kSerialClassDesc, instrumentsSerializer, (Object) instruments) : kInput.a(kSerialClassDesc, instrumentsSerializer));
                        readMask |= 4;
                        if (readAll == 0) {
                            continue;
                        }
                        break;
                    case -1:
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
                // Reached after -1 or after a full ordered pass. A mask of 3 holds version and
                // songs but lacks instruments, so the constructor throws.
                kInput.d(kSerialClassDesc);
                return new SaveGameEntity(readMask, version, songs, instruments);
            }
        }

        public final SaveGameEntity update(KInput kInput, SaveGameEntity saveGameEntity) {
            Intrinsics.checkParameterIsNotNull(kInput, "input");
            Intrinsics.checkParameterIsNotNull(saveGameEntity, "old");
            return (SaveGameEntity) KSerializer.a_2.a(this, kInput);
        }

        public final void save(KOutput kOutput, SaveGameEntity saveGameEntity) {
            Intrinsics.checkParameterIsNotNull(kOutput, "output");
            Intrinsics.checkParameterIsNotNull(saveGameEntity, "obj");
            KSerialClassDesc kSerialClassDesc = serialDesc;
            KOutput output = kOutput.a(kSerialClassDesc, new KSerializer[0]);
            // Elements are written by index in the same order as the descriptor below, and load
            // matches on those indices.
            saveGameEntity.writeSelf(output, kSerialClassDesc);
            output.a(kSerialClassDesc);
        }

        private serializer() {
        }

        public final KSerialClassDesc getSerialClassDesc() {
            return serialDesc;
        }

        static {
            // Element order here fixes the indices: version is 0, songs 1 and instruments 2,
            // matching the switch in load and the writes in writeSelf.
            SerialClassDescImpl classDesc = new SerialClassDescImpl("com.dradario.data.entity.SaveGameEntity");
            classDesc.addElement("version");
            classDesc.addElement("songs");
            classDesc.addElement("instruments");
            serialDesc = (KSerialClassDesc) classDesc;
        }
    }

    public static final Companion Companion = new Companion();
    private final List<InstrumentInfoEntity> instruments;
    private final List<SongInfoEntity> songs;
    private final int version;

    public static final class Companion {
        private Companion() {
        }

        public final KSerializer<SaveGameEntity> serializer() {
            return serializer.INSTANCE;
        }
    }

    public final List<InstrumentInfoEntity> getInstruments() {
        return this.instruments;
    }

    public final List<SongInfoEntity> getSongs() {
        return this.songs;
    }

    public final int getVersion() {
        return this.version;
    }

    public final void writeSelf(KOutput kOutput, KSerialClassDesc kSerialClassDesc) {
        Intrinsics.checkParameterIsNotNull(kOutput, "output");
        Intrinsics.checkParameterIsNotNull(kSerialClassDesc, "serialDesc");
        kOutput.a(kSerialClassDesc, 0, this.version);
        kOutput.a(kSerialClassDesc, 1, new ArrayListSerializer(SongInfoEntity.serializer.INSTANCE), this.songs);
        kOutput.a(kSerialClassDesc, 2, new ArrayListSerializer(InstrumentInfoEntity.serializer.INSTANCE), this.instruments);
    }

    /**
     * Bits are checked in declaration order, so when several are missing the exception names the
     * first one; for example, mask 4 throws for version.
     */
    public SaveGameEntity(int seenMask, int version, List<SongInfoEntity> songs, List<InstrumentInfoEntity> instruments) {
        if ((seenMask & 1) == 0) {
            throw new MissingFieldException("version");
        }
        this.version = version;
        if ((seenMask & 2) == 0) {
            throw new MissingFieldException("songs");
        }
        this.songs = songs;
        if ((seenMask & 4) != 0) {
            this.instruments = instruments;
        } else {
            throw new MissingFieldException("instruments");
        }
    }

    public SaveGameEntity(int version, List<SongInfoEntity> list, List<InstrumentInfoEntity> list2) {
        // Both lists must be non-null, and they are stored as given rather than copied.
        Intrinsics.checkParameterIsNotNull(list, "songs");
        Intrinsics.checkParameterIsNotNull(list2, "instruments");
        // the given version is ignored; new saves always carry version 1
        this.version = 1;
        this.songs = list;
        this.instruments = list2;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SaveGameEntity) {
                SaveGameEntity other = (SaveGameEntity) obj;
                // Equal only when version, songs and instruments all match; areEqual compares the
                // lists so that two null lists also count as equal.
                if (!((this.version == other.version ? 1 : null) == null || !Intrinsics.areEqual((Object) this.songs, (Object) other.songs) || !Intrinsics.areEqual((Object) this.instruments, (Object) other.instruments))) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // With version 1 and both lists empty (an empty List hashes to 1): (31 + 1) * 31 + 1 =
        // 993. A null list contributes 0.
        int result = this.version * 31;
        List list = this.songs;
        int instrumentsHash = 0;
        result = (result + (list != null ? list.hashCode() : 0)) * 31;
        list = this.instruments;
        if (list != null) {
            instrumentsHash = list.hashCode();
        }
        return result + instrumentsHash;
    }

    public final String toString() {
        return "SaveGameEntity(version=" + this.version + ", songs=" + this.songs + ", instruments=" + this.instruments + ")";
    }
}
