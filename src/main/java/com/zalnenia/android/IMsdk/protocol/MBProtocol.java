/*
 * Message classes on protobuf's GeneratedMessageLite for syncing, querying and deleting box
 * messages. Field presence is kept as a non-null reference, and the three helpers str, size and
 * write give the matching default, wire size and output for each string field. A message is sized
 * by getSerializedSize and written field by field in number order; it is read by parseFrom or a
 * builder's mergeFrom, which switches on raw tag values. The two response types hold MsgData
 * elements as repeated field 1, each parsed by its own MsgData builder, while the delete pair
 * carry no fields at all.
 */
package com.zalnenia.android.IMsdk.protocol;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protocol buffer lite messages of the message box service (all fields optional). A field holds
 * null while unset: its getter then gives "" or 0 and it is not written. Each builder fills a
 * message of its own, handed out and replaced by a copy on build.
 */
public final class MBProtocol {
  private MBProtocol() {}

  /**
   * Turns an unset field into "", so getters never return null, but an unset field and one set to
   * "" read the same.
   */
  private static String str(String value) {
    return value == null ? "" : value;
  }

  /**
   * Wire size of a string field: tag byte, length varint and UTF-8 bytes, so field 1 holding "ab"
   * costs 1 + 1 + 2 = 4. An unset field costs 0, while "" still costs 2.
   */
  private static int size(int field, String value) {
    return value == null ? 0 : CodedOutputStream.computeStringSize(field, value);
  }

  /**
   * Skips exactly the fields size counts as 0, so getSerializedSize matches the bytes written.
   */
  private static void write(CodedOutputStream output, int field, String value)
      throws IOException {
    if (value != null) {
      output.writeString(field, value);
    }
  }

  /**
   * One message stored in a box. Serializable (via newBuilder) so it can travel in an Intent.
   */
  public static final class MsgData extends GeneratedMessageLite {
    /**
     * Shared empty message for getDefaultInstance; builders fill their own instances, never this
     * one.
     */
    private static final MsgData defaultInstance = new MsgData();
    private String msgType_;
    private String noticeType_;
    private String sender_;
    private String msgContent_;
    private String msgId_;
    private String version_;
    private String extend_;

    /**
     * Private, so messages come only from the default instance or a builder.
     */
    private MsgData() {}
    public static MsgData getDefaultInstance() { return defaultInstance; }
    public MsgData getDefaultInstanceForType() { return defaultInstance; }

    public String getMsgType() { return str(msgType_); }
    public String getNoticeType() { return str(noticeType_); }
    public String getSender() { return str(sender_); }
    public String getMsgContent() { return str(msgContent_); }
    public String getMsgId() { return str(msgId_); }
    public String getVersion() { return str(version_); }
    public String getExtend() { return str(extend_); }

    /**
     * No field is required, so even an empty message counts as complete and build never rejects
     * it.
     */
    public final boolean isInitialized() { return true; }

    /**
     * Recomputed on each call, each of the seven fields counting only when set: a message with
     * msgId "m1" alone is 1 + 1 + 2 = 4 bytes.
     */
    public int getSerializedSize() {
      return size(1, msgType_) + size(2, noticeType_) + size(3, sender_) + size(4, msgContent_)
          + size(5, msgId_) + size(6, version_) + size(7, extend_);
    }

    /**
     * Field number order 1 to 7; a field set to "" is written as an empty string, an unset one not
     * at all.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      write(output, 1, msgType_);
      write(output, 2, noticeType_);
      write(output, 3, sender_);
      write(output, 4, msgContent_);
      write(output, 5, msgId_);
      write(output, 6, version_);
      write(output, 7, extend_);
    }

    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies every set field into a new builder, so later setter calls leave this message
     * untouched.
     */
    public Builder toBuilder() { return newBuilder().mergeFrom(this); }

    public static final class Builder extends GeneratedMessageLite.Builder<MsgData, Builder> {
      /**
       * The message being filled: setters write straight into it until buildPartial hands it out.
       */
      private MsgData result = new MsgData();

      private Builder() {}
      public MsgData getDefaultInstanceForType() { return defaultInstance; }
      public final boolean isInitialized() { return true; }
      public MsgData build() { return buildPartial(); }
      /**
       * Hands out the filled message, starts a fresh one and copies the same values back, so the
       * builder keeps them; after build, setSender("b") changes only messages built later.
       */
      public MsgData buildPartial() {
        MsgData built = result;
        result = new MsgData();
        mergeFrom(built);
        return built;
      }
      /**
       * The clone starts with the same values; since strings are immutable, it and this builder
       * then change independently.
       */
      public Builder clone() { return newBuilder().mergeFrom(result); }

      /**
       * Passing null clears the field back to unset, so it is left out of the output.
       */
      public Builder setMsgType(String value) { result.msgType_ = value; return this; }
      public Builder setNoticeType(String value) { result.noticeType_ = value; return this; }
      public Builder setSender(String value) { result.sender_ = value; return this; }
      public Builder setMsgContent(String value) { result.msgContent_ = value; return this; }
      public Builder setMsgId(String value) { result.msgId_ = value; return this; }
      public Builder setVersion(String value) { result.version_ = value; return this; }
      public Builder setExtend(String value) { result.extend_ = value; return this; }

      /**
       * Copies only the set fields of other: a builder holding sender "a" merged with a message
       * whose sender is unset keeps "a", while a sender of "" overwrites it.
       */
      public Builder mergeFrom(MsgData other) {
        if (other.msgType_ != null) result.msgType_ = other.msgType_;
        if (other.noticeType_ != null) result.noticeType_ = other.noticeType_;
        if (other.sender_ != null) result.sender_ = other.sender_;
        if (other.msgContent_ != null) result.msgContent_ = other.msgContent_;
        if (other.msgId_ != null) result.msgId_ = other.msgId_;
        if (other.version_ != null) result.version_ = other.version_;
        if (other.extend_ != null) result.extend_ = other.extend_;
        return this;
      }

      /**
       * Reads until readTag gives 0, which is the end of the input or, for a nested message, the
       * end of its length. Each tag is field number times 8 plus wire type 2 for strings, so field
       * 1 is 10 and field 7 is 58; a field seen twice keeps the last value.
       */
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            case 10: result.msgType_ = input.readString(); break;
            case 18: result.noticeType_ = input.readString(); break;
            case 26: result.sender_ = input.readString(); break;
            case 34: result.msgContent_ = input.readString(); break;
            case 42: result.msgId_ = input.readString(); break;
            case 50: result.version_ = input.readString(); break;
            case 58: result.extend_ = input.readString(); break;
            // Any other tag, a known field sent with another wire type included, is skipped by
            // parseUnknownField, so undeclared fields are dropped; a false return ends the
            // message.
            default:
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                return this;
              }
          }
        }
      }
    }
  }

  /**
   * Asks for the messages of receiver newer than fromVersion ("" for all), sorted by sortType.
   */
  public static final class SyncMsgRequest extends GeneratedMessageLite {
    private static final SyncMsgRequest defaultInstance = new SyncMsgRequest();
    private String receiver_;
    private String fromVersion_;
    private String sortType_;

    private SyncMsgRequest() {}
    public static SyncMsgRequest getDefaultInstance() { return defaultInstance; }
    public String getReceiver() { return str(receiver_); }
    /**
     * Gives "" both when unset and when set to ""; only the unset case leaves field 2 off the
     * wire.
     */
    public String getFromVersion() { return str(fromVersion_); }
    public String getSortType() { return str(sortType_); }
    public SyncMsgRequest getDefaultInstanceForType() { return defaultInstance; }
    public final boolean isInitialized() { return true; }

    /**
     * All three fields are strings: a request with only receiver "u1" is 1 + 1 + 2 = 4 bytes.
     */
    public int getSerializedSize() {
      return size(1, receiver_) + size(2, fromVersion_) + size(3, sortType_);
    }

    public void writeTo(CodedOutputStream output) throws IOException {
      write(output, 1, receiver_);
      write(output, 2, fromVersion_);
      write(output, 3, sortType_);
    }

    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public Builder toBuilder() { return newBuilder().mergeFrom(this); }

    public static final class Builder
        extends GeneratedMessageLite.Builder<SyncMsgRequest, Builder> {
      private SyncMsgRequest result = new SyncMsgRequest();

      private Builder() {}
      public SyncMsgRequest getDefaultInstanceForType() { return defaultInstance; }
      public final boolean isInitialized() { return true; }
      public SyncMsgRequest build() { return buildPartial(); }
      /**
       * As in MsgData.Builder, the built request is detached from later setter calls, which go
       * into the fresh copy.
       */
      public SyncMsgRequest buildPartial() {
        SyncMsgRequest built = result;
        result = new SyncMsgRequest();
        mergeFrom(built);
        return built;
      }
      public Builder clone() { return newBuilder().mergeFrom(result); }

      public Builder setReceiver(String value) { result.receiver_ = value; return this; }
      public Builder setFromVersion(String value) { result.fromVersion_ = value; return this; }
      public Builder setSortType(String value) { result.sortType_ = value; return this; }

      /**
       * Only set fields of other overwrite; unset ones keep this builder's values.
       */
      public Builder mergeFrom(SyncMsgRequest other) {
        if (other.receiver_ != null) result.receiver_ = other.receiver_;
        if (other.fromVersion_ != null) result.fromVersion_ = other.fromVersion_;
        if (other.sortType_ != null) result.sortType_ = other.sortType_;
        return this;
      }

      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        while (true) {
          int tag = input.readTag();
          // Tags 10, 18 and 26 are fields 1, 2 and 3 as length-delimited strings; 0 ends the
          // message.
          switch (tag) {
            case 0: return this;
            case 10: result.receiver_ = input.readString(); break;
            case 18: result.fromVersion_ = input.readString(); break;
            case 26: result.sortType_ = input.readString(); break;
            default:
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                return this;
              }
          }
        }
      }
    }
  }

  /**
   * Messages returned by a sync, oldest first when asked with sortType "asc".
   */
  public static final class SyncMsgResponse extends GeneratedMessageLite {
    private static final SyncMsgResponse defaultInstance = new SyncMsgResponse();
    /**
     * Repeated field 1, in the order elements were read or added; final, so builders copy elements
     * in rather than swap lists.
     */
    private final List<MsgData> data_ = new ArrayList<MsgData>();

    private SyncMsgResponse() {}
    public static SyncMsgResponse getDefaultInstance() { return defaultInstance; }
    public SyncMsgResponse getDefaultInstanceForType() { return defaultInstance; }
    /**
     * A read-only view over the live list, not a copy.
     */
    public List<MsgData> getDataList() { return Collections.unmodifiableList(data_); }
    public int getDataCount() { return data_.size(); }
    public final boolean isInitialized() { return true; }

    /**
     * Each element adds its tag, a length varint and its own size: one holding only msgId "m1" has
     * 4 bytes inside, so it adds 1 + 1 + 4 = 6.
     */
    public int getSerializedSize() {
      int size = 0;
      for (MsgData data : data_) {
        size += CodedOutputStream.computeMessageSize(1, data);
      }
      return size;
    }

    /**
     * Writes each element as a length-delimited field 1 in list order, so the order survives a
     * round trip.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      for (MsgData data : data_) {
        output.writeMessage(1, data);
      }
    }

    /**
     * Reads the whole array and throws InvalidProtocolBufferException on malformed bytes; an empty
     * array gives a response with no elements.
     */
    public static SyncMsgResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildPartial();
    }

    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public Builder toBuilder() { return newBuilder().mergeFrom(this); }

    public static final class Builder
        extends GeneratedMessageLite.Builder<SyncMsgResponse, Builder> {
      private SyncMsgResponse result = new SyncMsgResponse();

      private Builder() {}
      public SyncMsgResponse getDefaultInstanceForType() { return defaultInstance; }
      public final boolean isInitialized() { return true; }
      public SyncMsgResponse build() { return buildPartial(); }
      /**
       * mergeFrom(built) adds the same elements to the fresh list, so the built response and the
       * builder hold separate lists and later addData calls do not reach the built one.
       */
      public SyncMsgResponse buildPartial() {
        SyncMsgResponse built = result;
        result = new SyncMsgResponse();
        mergeFrom(built);
        return built;
      }
      public Builder clone() { return newBuilder().mergeFrom(result); }

      /**
       * Appends after any elements already parsed, merged or added.
       */
      public Builder addData(MsgData value) { result.data_.add(value); return this; }

      public Builder mergeFrom(SyncMsgResponse other) {
        // Appends, never replaces: merging the same response twice lists its elements twice.
        result.data_.addAll(other.data_);
        return this;
      }

      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        while (true) {
          int tag = input.readTag();
          // Tag 10 is field 1 as a length-delimited message: readMessage limits reading to that
          // element's length, so the nested builder sees tag 0 at the element's end and stops
          // there.
          if (tag == 10) {
            MsgData.Builder subBuilder = MsgData.newBuilder();
            input.readMessage(subBuilder, extensionRegistry);
            result.data_.add(subBuilder.buildPartial());
          } else if (tag == 0 || !parseUnknownField(input, extensionRegistry, tag)) {
            return this;
          }
        }
      }
    }
  }

  /**
   * Queries one box of userId: queryType (such as "inbox"), a version range, sort order and a page
   * given by offset and size.
   */
  public static final class QueryBoxRequest extends GeneratedMessageLite {
    private static final QueryBoxRequest defaultInstance = new QueryBoxRequest();
    private String boxType_;
    private String fromVersion_;
    private String toVersion_;
    private String queryType_;
    private String sortType_;
    /**
     * Integer rather than int so null can mean unset; a value of 0 still counts as set and is
     * written.
     */
    private Integer offset_;
    private Integer size_;
    private String userId_;

    private QueryBoxRequest() {}
    public static QueryBoxRequest getDefaultInstance() { return defaultInstance; }
    public String getBoxType() { return str(boxType_); }
    public String getFromVersion() { return str(fromVersion_); }
    public String getToVersion() { return str(toVersion_); }
    public String getQueryType() { return str(queryType_); }
    public String getSortType() { return str(sortType_); }
    /**
     * 0 both when unset and when set to 0.
     */
    public int getOffset() { return offset_ == null ? 0 : offset_; }
    public int getSize() { return size_ == null ? 0 : size_; }
    public String getUserId() { return str(userId_); }
    public QueryBoxRequest getDefaultInstanceForType() { return defaultInstance; }
    public final boolean isInitialized() { return true; }

    /**
     * Fields 6 and 7 are varints: offset 20 costs 1 tag byte + 1 value byte = 2, offset 300 costs
     * 1 + 2 = 3, and any negative value takes 1 + 10 = 11.
     */
    public int getSerializedSize() {
      return size(1, boxType_) + size(2, fromVersion_) + size(3, toVersion_)
          + size(4, queryType_) + size(5, sortType_)
          + (offset_ == null ? 0 : CodedOutputStream.computeInt32Size(6, offset_))
          + (size_ == null ? 0 : CodedOutputStream.computeInt32Size(7, size_))
          + size(8, userId_);
    }

    public void writeTo(CodedOutputStream output) throws IOException {
      write(output, 1, boxType_);
      write(output, 2, fromVersion_);
      write(output, 3, toVersion_);
      write(output, 4, queryType_);
      write(output, 5, sortType_);
      // Unboxing happens only past the null check; fields 6 and 7 go out as int32 varints between
      // the string fields 5 and 8.
      if (offset_ != null) {
        output.writeInt32(6, offset_);
      }
      if (size_ != null) {
        output.writeInt32(7, size_);
      }
      write(output, 8, userId_);
    }

    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public Builder toBuilder() { return newBuilder().mergeFrom(this); }

    public static final class Builder
        extends GeneratedMessageLite.Builder<QueryBoxRequest, Builder> {
      private QueryBoxRequest result = new QueryBoxRequest();

      private Builder() {}
      public QueryBoxRequest getDefaultInstanceForType() { return defaultInstance; }
      public final boolean isInitialized() { return true; }
      public QueryBoxRequest build() { return buildPartial(); }
      /**
       * Same hand-out-and-copy step as the other builders, covering all eight fields.
       */
      public QueryBoxRequest buildPartial() {
        QueryBoxRequest built = result;
        result = new QueryBoxRequest();
        mergeFrom(built);
        return built;
      }
      public Builder clone() { return newBuilder().mergeFrom(result); }

      public Builder setBoxType(String value) { result.boxType_ = value; return this; }
      public Builder setFromVersion(String value) { result.fromVersion_ = value; return this; }
      public Builder setToVersion(String value) { result.toVersion_ = value; return this; }
      public Builder setQueryType(String value) { result.queryType_ = value; return this; }
      public Builder setSortType(String value) { result.sortType_ = value; return this; }
      /**
       * Takes a primitive, so it always marks the field set; setOffset(0) puts offset 0 on the
       * wire.
       */
      public Builder setOffset(int value) { result.offset_ = value; return this; }
      public Builder setSize(int value) { result.size_ = value; return this; }
      public Builder setUserId(String value) { result.userId_ = value; return this; }

      /**
       * Copies only set fields of other, an offset or size of 0 included.
       */
      public Builder mergeFrom(QueryBoxRequest other) {
        if (other.boxType_ != null) result.boxType_ = other.boxType_;
        if (other.fromVersion_ != null) result.fromVersion_ = other.fromVersion_;
        if (other.toVersion_ != null) result.toVersion_ = other.toVersion_;
        if (other.queryType_ != null) result.queryType_ = other.queryType_;
        if (other.sortType_ != null) result.sortType_ = other.sortType_;
        if (other.offset_ != null) result.offset_ = other.offset_;
        if (other.size_ != null) result.size_ = other.size_;
        if (other.userId_ != null) result.userId_ = other.userId_;
        return this;
      }

      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0: return this;
            case 10: result.boxType_ = input.readString(); break;
            case 18: result.fromVersion_ = input.readString(); break;
            case 26: result.toVersion_ = input.readString(); break;
            case 34: result.queryType_ = input.readString(); break;
            case 42: result.sortType_ = input.readString(); break;
            // Tags 48 and 56 are fields 6 and 7 with wire type 0 (varint); a field 6 sent with tag
            // 50 instead falls to default and is skipped.
            case 48: result.offset_ = input.readInt32(); break;
            case 56: result.size_ = input.readInt32(); break;
            // Tag 66 is field 8, a string.
            case 66: result.userId_ = input.readString(); break;
            default:
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                return this;
              }
          }
        }
      }
    }
  }

  /**
   * Messages found by a box query, in the requested order.
   */
  public static final class QueryBoxResponse extends GeneratedMessageLite {
    private static final QueryBoxResponse defaultInstance = new QueryBoxResponse();
    /**
     * Repeated field 1, kept in the order read or added.
     */
    private final List<MsgData> data_ = new ArrayList<MsgData>();

    private QueryBoxResponse() {}
    public static QueryBoxResponse getDefaultInstance() { return defaultInstance; }
    public QueryBoxResponse getDefaultInstanceForType() { return defaultInstance; }
    /**
     * Unmodifiable view over the live list; an empty response gives an empty list, never null.
     */
    public List<MsgData> getDataList() { return Collections.unmodifiableList(data_); }
    public final boolean isInitialized() { return true; }

    /**
     * Same per-element cost as SyncMsgResponse: tag, length varint and the element's own size.
     */
    public int getSerializedSize() {
      int size = 0;
      for (MsgData data : data_) {
        size += CodedOutputStream.computeMessageSize(1, data);
      }
      return size;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
      for (MsgData data : data_) {
        output.writeMessage(1, data);
      }
    }

    /**
     * Malformed bytes throw InvalidProtocolBufferException; the elements are parsed by MsgData
     * builders in wire order.
     */
    public static QueryBoxResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildPartial();
    }

    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public Builder toBuilder() { return newBuilder().mergeFrom(this); }

    public static final class Builder
        extends GeneratedMessageLite.Builder<QueryBoxResponse, Builder> {
      private QueryBoxResponse result = new QueryBoxResponse();

      private Builder() {}
      public QueryBoxResponse getDefaultInstanceForType() { return defaultInstance; }
      public final boolean isInitialized() { return true; }
      public QueryBoxResponse build() { return buildPartial(); }
      /**
       * The fresh result gets the same elements added, so the returned response keeps its own
       * list.
       */
      public QueryBoxResponse buildPartial() {
        QueryBoxResponse built = result;
        result = new QueryBoxResponse();
        mergeFrom(built);
        return built;
      }
      public Builder clone() { return newBuilder().mergeFrom(result); }

      public Builder addData(MsgData value) { result.data_.add(value); return this; }

      public Builder mergeFrom(QueryBoxResponse other) {
        // Appends other's elements; nothing is replaced or deduplicated.
        result.data_.addAll(other.data_);
        return this;
      }

      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        while (true) {
          int tag = input.readTag();
          // Each tag 10 is one MsgData bounded by its length prefix; tag 0 or a false skip result
          // ends the list.
          if (tag == 10) {
            MsgData.Builder subBuilder = MsgData.newBuilder();
            input.readMessage(subBuilder, extensionRegistry);
            result.data_.add(subBuilder.buildPartial());
          } else if (tag == 0 || !parseUnknownField(input, extensionRegistry, tag)) {
            return this;
          }
        }
      }
    }
  }

  /**
   * Request of a delete by message id. No caller sets a field, so none is declared here.
   */
  public static final class DeleteByMsgIdRequest extends GeneratedMessageLite {
    /**
     * The only instance handed out: with no fields there is nothing to build, so build and
     * buildPartial both return it.
     */
    private static final DeleteByMsgIdRequest defaultInstance = new DeleteByMsgIdRequest();

    private DeleteByMsgIdRequest() {}
    public static DeleteByMsgIdRequest getDefaultInstance() { return defaultInstance; }
    public DeleteByMsgIdRequest getDefaultInstanceForType() { return defaultInstance; }
    public final boolean isInitialized() { return true; }
    /**
     * Serializes to zero bytes, so a request made from it has an empty body.
     */
    public int getSerializedSize() { return 0; }
    public void writeTo(CodedOutputStream output) {}

    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * A fresh builder, as there is no field to copy.
     */
    public Builder toBuilder() { return newBuilder(); }

    public static final class Builder
        extends GeneratedMessageLite.Builder<DeleteByMsgIdRequest, Builder> {
      private Builder() {}
      public DeleteByMsgIdRequest getDefaultInstanceForType() { return defaultInstance; }
      public final boolean isInitialized() { return true; }
      public DeleteByMsgIdRequest build() { return defaultInstance; }
      public DeleteByMsgIdRequest buildPartial() { return defaultInstance; }
      public Builder clone() { return newBuilder(); }
      public Builder mergeFrom(DeleteByMsgIdRequest other) { return this; }

      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Reads and skips every field until readTag gives 0 or parseUnknownField returns false;
        // nothing is kept.
        int tag;
        do {
          tag = input.readTag();
        } while (tag != 0 && parseUnknownField(input, extensionRegistry, tag));
        return this;
      }
    }
  }

  /**
   * Reply of a delete by message id. No caller reads a field, so none is declared here.
   */
  public static final class DeleteByMsgIdResponse extends GeneratedMessageLite {
    private static final DeleteByMsgIdResponse defaultInstance = new DeleteByMsgIdResponse();

    private DeleteByMsgIdResponse() {}
    public static DeleteByMsgIdResponse getDefaultInstance() { return defaultInstance; }
    public DeleteByMsgIdResponse getDefaultInstanceForType() { return defaultInstance; }
    public final boolean isInitialized() { return true; }
    public int getSerializedSize() { return 0; }
    public void writeTo(CodedOutputStream output) {}

    /**
     * Only checks that the bytes parse; the content is skipped and the shared empty instance comes
     * back. Malformed bytes still throw.
     */
    public static DeleteByMsgIdResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildPartial();
    }

    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public Builder toBuilder() { return newBuilder(); }

    public static final class Builder
        extends GeneratedMessageLite.Builder<DeleteByMsgIdResponse, Builder> {
      private Builder() {}
      public DeleteByMsgIdResponse getDefaultInstanceForType() { return defaultInstance; }
      public final boolean isInitialized() { return true; }
      public DeleteByMsgIdResponse build() { return defaultInstance; }
      /**
       * Returns the shared instance whatever was parsed.
       */
      public DeleteByMsgIdResponse buildPartial() { return defaultInstance; }
      public Builder clone() { return newBuilder(); }
      public Builder mergeFrom(DeleteByMsgIdResponse other) { return this; }

      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Same skip loop as the request: any field in the reply is read past and dropped.
        int tag;
        do {
          tag = input.readTag();
        } while (tag != 0 && parseUnknownField(input, extensionRegistry, tag));
        return this;
      }
    }
  }
}
