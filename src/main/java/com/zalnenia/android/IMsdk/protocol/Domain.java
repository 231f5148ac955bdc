/*
 * Defines an attachment record (identifier, type, name, size, height, width, duration) as a
 * protocol buffer lite message, with an immutable AttachmentInfo and a mutable Builder. Data
 * enters through the Builder's setters or its mergeFrom overloads, which read wire tags and set
 * one presence bit per field. It leaves through buildPartial, build or buildParsed, which copy the
 * values and bits into a new AttachmentInfo. The message then serves getters, computes and caches
 * its encoded size, and writes the present fields in field-number order through writeTo. Both
 * classes store string fields as either a String or a UTF-8 ByteString and swap the stored form on
 * demand; a message counts as initialized only when its identifier is present.
 */
package com.zalnenia.android.IMsdk.protocol;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Holder type whose private constructor blocks instances; everything it offers lives in static
 * nested types.
 */
public final class Domain {
    private Domain() {
    }

    /**
     * Adds nothing to the registry, since no extensions are declared in this holder.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view implemented by both AttachmentInfo and its Builder, so code can read fields
     * from either one. Each hasX reports whether the field was set or parsed. Each getX returns
     * the stored value, or its default ("" or 0) when the field is absent.
     */
    public interface AttachmentInfoOrBuilder extends MessageLiteOrBuilder {
        String getAttachmentId();

        String getAttachmentName();

        long getAttachmentSize();

        String getAttachmentType();

        int getDuration();

        int getHeight();

        int getWidth();

        boolean hasAttachmentId();

        boolean hasAttachmentName();

        boolean hasAttachmentSize();

        boolean hasAttachmentType();

        boolean hasDuration();

        boolean hasHeight();

        boolean hasWidth();
    }

    public static final class AttachmentInfo extends GeneratedMessageLite implements AttachmentInfoOrBuilder {
        /**
         * These are wire field numbers, listed alphabetically rather than by number: type is 2 and
         * name is 3. The presence bits in bitField0_ follow these numbers, with bit 1 for field 1
         * up to bit 64 for field 7.
         */
        public static final int ATTACHMENTID_FIELD_NUMBER = 1;
        public static final int ATTACHMENTNAME_FIELD_NUMBER = 3;
        public static final int ATTACHMENTSIZE_FIELD_NUMBER = 4;
        public static final int ATTACHMENTTYPE_FIELD_NUMBER = 2;
        public static final int DURATION_FIELD_NUMBER = 7;
        public static final int HEIGHT_FIELD_NUMBER = 5;
        public static final int WIDTH_FIELD_NUMBER = 6;
        private static final long serialVersionUID = 0;
        /**
         * Shared empty message, built with the constructor that skips Builder state. The field
         * initializer runs before the static block below, so initFields there works on a non-null
         * instance.
         */
        private static final AttachmentInfo defaultInstance = new AttachmentInfo(true);
        /**
         * Each string field holds either a String or a ByteString. The getters and the private
         * byte getters convert and cache in place, so the stored type can change across calls even
         * though the message exposes no setters.
         */
        private Object attachmentId_;
        private Object attachmentName_;
        private long attachmentSize_;
        private Object attachmentType_;
        /**
         * Presence bits: 1 id, 2 type, 4 name, 8 size, 16 height, 32 width, 64 duration. Only set
         * bits count toward size, writing, merging and the initialized check.
         */
        private int bitField0_;
        private int duration_;
        private int height_;
        /**
         * -1 means not yet computed, 0 means the required identifier is missing, and 1 means
         * initialized.
         */
        private byte memoizedIsInitialized;
        /**
         * Stays -1 until getSerializedSize runs. Caching is valid because a built message has no
         * setters and its bitField0_ is assigned only in buildPartial.
         */
        private int memoizedSerializedSize;
        private int width_;

        static {
            // Gives the default instance its empty-string and zero values.
            defaultInstance.initFields();
        }

        /**
         * Used by buildPartial, which assigns every field and bitField0_ right after construction.
         */
        private AttachmentInfo(Builder builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Used only for the default instance; the flag is ignored, and field values come from
         * initFields.
         */
        private AttachmentInfo(boolean noInit) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Returns the UTF-8 bytes used for serialization. A String is encoded once and the
         * resulting ByteString replaces it in the field, so repeated size and write calls reuse
         * the same bytes.
         */
        private ByteString getAttachmentIdBytes() {
            Object ref = this.attachmentId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            this.attachmentId_ = bytes;
            return bytes;
        }

        private ByteString getAttachmentNameBytes() {
            Object ref = this.attachmentName_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            this.attachmentName_ = bytes;
            return bytes;
        }

        private ByteString getAttachmentTypeBytes() {
            Object ref = this.attachmentType_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            this.attachmentType_ = bytes;
            return bytes;
        }

        /**
         * A single shared instance; Builder.mergeFrom compares against it by identity to skip
         * empty merges.
         */
        public static AttachmentInfo getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Sets the defaults that getters return for absent fields. It is called only for the
         * default instance; Builder fields start from the same defaults through their own
         * initializers.
         */
        private void initFields() {
            this.attachmentId_ = "";
            this.attachmentType_ = "";
            this.attachmentName_ = "";
            this.attachmentSize_ = 0;
            this.height_ = 0;
            this.width_ = 0;
            this.duration_ = 0;
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        /**
         * Copies only the fields present in prototype, so absent ones keep the builder's defaults.
         */
        public static Builder newBuilder(AttachmentInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        /**
         * Returns null when mergeDelimitedFrom reports false, which happens when the stream is
         * already at its end before a length prefix is read. A message without an identifier fails
         * in buildParsed with InvalidProtocolBufferException.
         */
        public static AttachmentInfo parseDelimitedFrom(InputStream input) throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input)) {
                return builder.buildParsed();
            }
            return null;
        }

        public static AttachmentInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Builder builder = newBuilder();
            if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
                return builder.buildParsed();
            }
            return null;
        }

        /**
         * Each parseFrom overload merges the whole input into a fresh Builder and finishes with
         * buildParsed. A missing identifier therefore surfaces as the declared
         * InvalidProtocolBufferException rather than an unchecked exception.
         */
        public static AttachmentInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
        }

        public static AttachmentInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return ((Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
        }

        public static AttachmentInfo parseFrom(CodedInputStream input) throws IOException {
            return ((Builder) newBuilder().mergeFrom(input)).buildParsed();
        }

        public static AttachmentInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return ((Builder) newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
        }

        public static AttachmentInfo parseFrom(InputStream input) throws IOException {
            return ((Builder) newBuilder().mergeFrom(input)).buildParsed();
        }

        public static AttachmentInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return ((Builder) newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
        }

        public static AttachmentInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
        }

        public static AttachmentInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return ((Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
        }

        /**
         * The field holds either a String or the byte form ByteString. Decoded text is cached back
         * only when Internal.isValidUtf8 accepts the bytes, so bytes that fail that check are
         * decoded again on every call.
         */
        public String getAttachmentId() {
            Object ref = this.attachmentId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                this.attachmentId_ = s;
            }
            return s;
        }

        /**
         * Follows the same decode-and-cache rule as getAttachmentId.
         */
        public String getAttachmentName() {
            Object ref = this.attachmentName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                this.attachmentName_ = s;
            }
            return s;
        }

        public long getAttachmentSize() {
            return this.attachmentSize_;
        }

        /**
         * Follows the same decode-and-cache rule as getAttachmentId.
         */
        public String getAttachmentType() {
            Object ref = this.attachmentType_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                this.attachmentType_ = s;
            }
            return s;
        }

        public AttachmentInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        public int getDuration() {
            return this.duration_;
        }

        public int getHeight() {
            return this.height_;
        }

        /**
         * Sums the tag size plus payload size of each present field, then caches the total.
         * Example: with only the identifier "ab" set, field 1 costs one tag byte, one length byte
         * and two data bytes, giving 4. A negative int32 is written as a ten-byte varint, so a
         * height of -1 adds 11.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeBytesSize(1, getAttachmentIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, getAttachmentTypeBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeBytesSize(3, getAttachmentNameBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeInt64Size(4, this.attachmentSize_);
            }
            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeInt32Size(5, this.height_);
            }
            if ((this.bitField0_ & 32) == 32) {
                size += CodedOutputStream.computeInt32Size(6, this.width_);
            }
            if ((this.bitField0_ & 64) == 64) {
                size += CodedOutputStream.computeInt32Size(7, this.duration_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public int getWidth() {
            return this.width_;
        }

        public boolean hasAttachmentId() {
            return (this.bitField0_ & 1) == 1;
        }

        public boolean hasAttachmentName() {
            return (this.bitField0_ & 4) == 4;
        }

        public boolean hasAttachmentSize() {
            return (this.bitField0_ & 8) == 8;
        }

        public boolean hasAttachmentType() {
            return (this.bitField0_ & 2) == 2;
        }

        public boolean hasDuration() {
            return (this.bitField0_ & 64) == 64;
        }

        public boolean hasHeight() {
            return (this.bitField0_ & 16) == 16;
        }

        public boolean hasWidth() {
            return (this.bitField0_ & 32) == 32;
        }

        /**
         * Only the identifier is required, and the answer is cached after the first call. Example:
         * a message parsed with only a width lacks bit 1, so this stores 0 and returns false.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) -1) {
                if (hasAttachmentId()) {
                    isInitialized = (byte) 1;
                } else {
                    isInitialized = (byte) 0;
                }
                this.memoizedIsInitialized = isInitialized;
            }
            if (isInitialized == (byte) 1) {
                return true;
            }
            return false;
        }

        /**
         * Hands back an empty builder of the same type; nothing is copied from this message.
         */
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts a new builder with this message's present fields; the message itself stays
         * unchanged.
         */
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Java serialization is delegated to the base class's replacement object.
         */
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Calls getSerializedSize first so the size is cached before writing. It then writes the
         * present fields in field-number order, 1 through 7, taking the string bytes from the same
         * cached ByteStrings the size used.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, getAttachmentIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getAttachmentTypeBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, getAttachmentNameBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeInt64(4, this.attachmentSize_);
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeInt32(5, this.height_);
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeInt32(6, this.width_);
            }
            if ((this.bitField0_ & 64) == 64) {
                output.writeInt32(7, this.duration_);
            }
        }

        /**
         * Mutable counterpart with its own fields and presence bits. buildPartial copies these
         * into a new AttachmentInfo, so later builder changes do not affect messages already
         * built.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<AttachmentInfo, Builder> implements AttachmentInfoOrBuilder {
            private long attachmentSize_;
            private int bitField0_;
            private int duration_;
            private int height_;
            private int width_;
            /**
             * String fields start as "" and may later hold a ByteString from parsing or from the
             * package-level byte setters.
             */
            private Object attachmentId_ = "";
            private Object attachmentType_ = "";
            private Object attachmentName_ = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Parsing path, where an uninitialized result is reported as
             * InvalidProtocolBufferException to match the checked exception the parseFrom
             * overloads declare.
             */
            private AttachmentInfo buildParsed() throws InvalidProtocolBufferException {
                AttachmentInfo result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Empty, since no nested message fields need builders created.
             */
            private void maybeForceBuilderInitialization() {
            }

            /**
             * Throws the unchecked exception from newUninitializedMessageException when the
             * identifier was never set. Use buildPartial to get a message without that check.
             */
            public AttachmentInfo build() {
                AttachmentInfo result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Copies every value whatever its presence, then transfers only the set bits, so an
             * unset or cleared field holds its default and reports absent. Example: after
             * setAttachmentId("a") and setWidth(3), the source bits are 1 | 32 = 33, and the
             * result's bitField0_ is 33. The builder stays usable and shares its String or
             * ByteString references with the result.
             */
            public AttachmentInfo buildPartial() {
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                AttachmentInfo result = new AttachmentInfo(this);
                if ((from_bitField0_ & 1) == 1) {
                    // Plain assignment is enough here because to_bitField0_ is still 0; the later
                    // fields OR in their bits.
                    to_bitField0_ = 1;
                }
                result.attachmentId_ = this.attachmentId_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.attachmentType_ = this.attachmentType_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.attachmentName_ = this.attachmentName_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.attachmentSize_ = this.attachmentSize_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }
                result.height_ = this.height_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }
                result.width_ = this.width_;
                if ((from_bitField0_ & 64) == 64) {
                    to_bitField0_ |= 64;
                }
                result.duration_ = this.duration_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Resets every value to its default and clears each presence bit. Each mask is the
             * complement of its field's bit: -2 keeps every bit except 1, and -65 keeps every bit
             * except 64.
             */
            public Builder clear() {
                super.clear();
                this.attachmentId_ = "";
                this.bitField0_ &= -2;
                this.attachmentType_ = "";
                this.bitField0_ &= -3;
                this.attachmentName_ = "";
                this.bitField0_ &= -5;
                this.attachmentSize_ = 0;
                this.bitField0_ &= -9;
                this.height_ = 0;
                this.bitField0_ &= -17;
                this.width_ = 0;
                this.bitField0_ &= -33;
                this.duration_ = 0;
                this.bitField0_ &= -65;
                return this;
            }

            /**
             * The default comes from the default instance, which is the empty string set in
             * initFields.
             */
            public Builder clearAttachmentId() {
                this.bitField0_ &= -2;
                this.attachmentId_ = AttachmentInfo.getDefaultInstance().getAttachmentId();
                return this;
            }

            public Builder clearAttachmentName() {
                this.bitField0_ &= -5;
                this.attachmentName_ = AttachmentInfo.getDefaultInstance().getAttachmentName();
                return this;
            }

            public Builder clearAttachmentSize() {
                this.bitField0_ &= -9;
                this.attachmentSize_ = 0;
                return this;
            }

            public Builder clearAttachmentType() {
                this.bitField0_ &= -3;
                this.attachmentType_ = AttachmentInfo.getDefaultInstance().getAttachmentType();
                return this;
            }

            public Builder clearDuration() {
                this.bitField0_ &= -65;
                this.duration_ = 0;
                return this;
            }

            public Builder clearHeight() {
                this.bitField0_ &= -17;
                this.height_ = 0;
                return this;
            }

            public Builder clearWidth() {
                this.bitField0_ &= -33;
                this.width_ = 0;
                return this;
            }

            /**
             * Takes a snapshot through buildPartial and merges it into a new builder, so only
             * present fields are copied. Unset fields in this builder always hold defaults, so the
             * clone ends up with the same values and bits.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            /**
             * Unlike the message getter, this decodes the ByteString and caches the String with no
             * UTF-8 validity check.
             */
            public String getAttachmentId() {
                Object ref = this.attachmentId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.attachmentId_ = s;
                return s;
            }

            public String getAttachmentName() {
                Object ref = this.attachmentName_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.attachmentName_ = s;
                return s;
            }

            public long getAttachmentSize() {
                return this.attachmentSize_;
            }

            public String getAttachmentType() {
                Object ref = this.attachmentType_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.attachmentType_ = s;
                return s;
            }

            public AttachmentInfo getDefaultInstanceForType() {
                return AttachmentInfo.getDefaultInstance();
            }

            public int getDuration() {
                return this.duration_;
            }

            public int getHeight() {
                return this.height_;
            }

            public int getWidth() {
                return this.width_;
            }

            public boolean hasAttachmentId() {
                return (this.bitField0_ & 1) == 1;
            }

            public boolean hasAttachmentName() {
                return (this.bitField0_ & 4) == 4;
            }

            public boolean hasAttachmentSize() {
                return (this.bitField0_ & 8) == 8;
            }

            public boolean hasAttachmentType() {
                return (this.bitField0_ & 2) == 2;
            }

            public boolean hasDuration() {
                return (this.bitField0_ & 64) == 64;
            }

            public boolean hasHeight() {
                return (this.bitField0_ & 16) == 16;
            }

            public boolean hasWidth() {
                return (this.bitField0_ & 32) == 32;
            }

            /**
             * Only the identifier's presence counts, the same rule the built message applies, but
             * here with no caching.
             */
            public final boolean isInitialized() {
                return hasAttachmentId();
            }

            /**
             * Reads tags until readTag returns 0 at end of input. Each tag packs (field number <<
             * 3) | wire type: 10, 18 and 26 are fields 1 to 3 as length-delimited bytes, and 32,
             * 40, 48 and 56 are fields 4 to 7 as varints. A known field that appears again
             * overwrites the earlier value. If reading throws partway, fields already read stay
             * set in the builder.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    }
                    if (tag != 10) {
                        if (tag != 18) {
                            if (tag != 26) {
                                if (tag != 32) {
                                    if (tag != 40) {
                                        if (tag != 48) {
                                            if (tag != 56) {
                                                // Any other tag goes to parseUnknownField; a false
                                                // return, as for an end-group tag, ends the merge
                                                // and keeps the fields read so far.
                                                if (!parseUnknownField(input, extensionRegistry, tag)) {
                                                    return this;
                                                }
                                            } else {
                                                this.bitField0_ |= 64;
                                                // readInt32 keeps only the low 32 bits of the
                                                // varint, while field 4 below is read whole with
                                                // readInt64.
                                                this.duration_ = input.readInt32();
                                            }
                                        } else {
                                            this.bitField0_ |= 32;
                                            this.width_ = input.readInt32();
                                        }
                                    } else {
                                        this.bitField0_ |= 16;
                                        this.height_ = input.readInt32();
                                    }
                                } else {
                                    this.bitField0_ |= 8;
                                    this.attachmentSize_ = input.readInt64();
                                }
                            } else {
                                this.bitField0_ |= 4;
                                // String fields are stored as a raw ByteString here; decoding and
                                // the UTF-8 check wait until a getter runs.
                                this.attachmentName_ = input.readBytes();
                            }
                        } else {
                            this.bitField0_ |= 2;
                            this.attachmentType_ = input.readBytes();
                        }
                    } else {
                        this.bitField0_ |= 1;
                        this.attachmentId_ = input.readBytes();
                    }
                }
            }

            /**
             * The identity check skips work for the default instance, which has no present fields.
             * Otherwise each field present in other overwrites this builder's value, and absent
             * fields leave it unchanged. String fields pass through other's getters, so a
             * ByteString held by other arrives here as a decoded String.
             */
            public Builder mergeFrom(AttachmentInfo other) {
                if (other == AttachmentInfo.getDefaultInstance()) {
                    return this;
                }
                if (other.hasAttachmentId()) {
                    setAttachmentId(other.getAttachmentId());
                }
                if (other.hasAttachmentType()) {
                    setAttachmentType(other.getAttachmentType());
                }
                if (other.hasAttachmentName()) {
                    setAttachmentName(other.getAttachmentName());
                }
                if (other.hasAttachmentSize()) {
                    setAttachmentSize(other.getAttachmentSize());
                }
                if (other.hasHeight()) {
                    setHeight(other.getHeight());
                }
                if (other.hasWidth()) {
                    setWidth(other.getWidth());
                }
                if (other.hasDuration()) {
                    setDuration(other.getDuration());
                }
                return this;
            }

            /**
             * Rejects null with NullPointerException before touching the presence bit, so a failed
             * call leaves the builder unchanged.
             */
            public Builder setAttachmentId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.attachmentId_ = value;
                return this;
            }

            /**
             * Package-level byte form with no null check; it stores the ByteString as given and
             * leaves decoding to the getters.
             */
            void setAttachmentId(ByteString value) {
                this.bitField0_ |= 1;
                this.attachmentId_ = value;
            }

            public Builder setAttachmentName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.attachmentName_ = value;
                return this;
            }

            void setAttachmentName(ByteString value) {
                this.bitField0_ |= 4;
                this.attachmentName_ = value;
            }

            /**
             * Presence is tracked only by the bit, never by the value. setAttachmentSize(0) still
             * makes hasAttachmentSize true and puts field 4 in the output, costing two bytes.
             */
            public Builder setAttachmentSize(long value) {
                this.bitField0_ |= 8;
                this.attachmentSize_ = value;
                return this;
            }

            public Builder setAttachmentType(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.attachmentType_ = value;
                return this;
            }

            void setAttachmentType(ByteString value) {
                this.bitField0_ |= 2;
                this.attachmentType_ = value;
            }

            /**
             * Any int is accepted; a negative value still marks the field present and costs ten
             * varint bytes plus one tag byte on the wire.
             */
            public Builder setDuration(int value) {
                this.bitField0_ |= 64;
                this.duration_ = value;
                return this;
            }

            /**
             * Same rule as setDuration: the bit is set for any value, including 0 or negative.
             */
            public Builder setHeight(int value) {
                this.bitField0_ |= 16;
                this.height_ = value;
                return this;
            }

            public Builder setWidth(int value) {
                this.bitField0_ |= 32;
                this.width_ = value;
                return this;
            }
        }
    }
}
