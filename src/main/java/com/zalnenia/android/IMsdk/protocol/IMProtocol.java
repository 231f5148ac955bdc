/*
 * Defines one protocol-buffers lite message type, IMMessage, plus its mutable Builder and the
 * MessageType enum used by its required first field. Values enter a Builder through setters,
 * through mergeFrom of another message, or through mergeFrom of a CodedInputStream, which decodes
 * wire tags into fields. buildPartial moves the builder's values into a new message and translates
 * the builder's presence bits into the message's own bit layout. The message is read through
 * getters and written by writeTo, which first caches the byte count from getSerializedSize.
 * Repeated lists are shared between builder and message after a build; the builder copies a list
 * before its next change.
 */
package com.zalnenia.android.IMsdk.protocol;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only static members and nested types; the private constructor on the next line blocks
 * instantiation.
 */
public final class IMProtocol {
  private IMProtocol() {}
  /**
   * Has an empty body because nothing here declares extensions, so there is nothing to add to the
   * registry.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view implemented by both IMMessage and IMMessage.Builder, so code can read fields
   * from either one. Each optional field pairs a has-method, which reports explicit presence, with
   * a getter that returns the field's default when the field is absent.
   */
  public interface IMMessageOrBuilder
      extends MessageLiteOrBuilder {

    // required MessageType msgType = 1;
    boolean hasMsgType();
    /**
     * Returns CONNECT when the field was never set, because CONNECT is the default in both
     * initFields and the Builder. Check hasMsgType to tell an explicit CONNECT from an unset
     * field.
     */
    MessageType getMsgType();

    // optional string noticeType = 2;
    boolean hasNoticeType();
    String getNoticeType();

    // optional string sender = 3;
    boolean hasSender();
    String getSender();

    // repeated string receivers = 4;
    List<String> getReceiversList();
    int getReceiversCount();
    /**
     * Uses List.get semantics, so an index outside 0..getReceiversCount()-1 throws
     * IndexOutOfBoundsException.
     */
    String getReceivers(int index);

    // optional string groupId = 5;
    boolean hasGroupId();
    String getGroupId();

    // optional string msgContent = 6;
    boolean hasMsgContent();
    String getMsgContent();

    // optional string msgId = 7;
    boolean hasMsgId();
    String getMsgId();

    // repeated AttachmentInfo attachments = 8;
    List<Domain.AttachmentInfo> 
        getAttachmentsList();
    Domain.AttachmentInfo getAttachments(int index);
    int getAttachmentsCount();

    /**
     * Field 9 is carried as a uint64 varint in a Java long. Values at or above 2^63 read back as
     * negative longs.
     */
    boolean hasVersion();
    long getVersion();

    // optional string createTime = 10;
    boolean hasCreateTime();
    String getCreateTime();

    // optional string deviceId = 11;
    boolean hasDeviceId();
    String getDeviceId();

    // optional string deviceType = 12;
    boolean hasDeviceType();
    String getDeviceType();

    // optional string iOSToken = 13;
    boolean hasIOSToken();
    String getIOSToken();

    /**
     * Field 14 is a uint32 kept in a Java int. Wire values above 2147483647 show up as negative
     * ints.
     */
    boolean hasIsHold();
    int getIsHold();

    /**
     * Field 15 is another uint32 in an int, with the same sign wrap as isHold. It defaults to 0
     * when absent.
     */
    boolean hasQos();
    int getQos();

    // optional bool dup = 16;
    boolean hasDup();
    boolean getDup();

    /**
     * Field 17 is a signed int32. A negative value still costs ten bytes on the wire, because
     * int32 varints are sign-extended to 64 bits.
     */
    boolean hasErrorCode();
    int getErrorCode();

    // optional string cookie = 18;
    boolean hasCookie();
    String getCookie();

    // optional string boxType = 19;
    boolean hasBoxType();
    String getBoxType();

    // optional string senderName = 20;
    boolean hasSenderName();
    String getSenderName();

    /**
     * Field 21, repeated uint64. Each element is boxed as a Long in the list, and
     * getTimestamps(int) unboxes it.
     */
    List<Long> getTimestampsList();
    int getTimestampsCount();
    long getTimestamps(int index);

    // optional string extend = 22;
    boolean hasExtend();
    String getExtend();
  }
  /**
   * Once built, a message's field values are not changed by any public method. The only internal
   * changes swap a string field between String and ByteString form, and fill the memo fields for
   * size and initialization.
   */
  public static final class IMMessage extends
      GeneratedMessageLite
      implements IMMessageOrBuilder {
    // Use IMMessage.newBuilder() to construct.
    private IMMessage(Builder builder) {
      // The base constructor receives the builder. Field values are copied afterwards, in
      // Builder.buildPartial, not here.
      super(builder);
    }
    /**
     * Called with true only from the static initializer. It leaves every field null until
     * initFields runs on the resulting default instance.
     */
    private IMMessage(boolean noInit) {}
    
    /**
     * Shared empty message whose presence bits are all zero. mergeFrom uses reference equality
     * with it as a no-op shortcut.
     */
    private static final IMMessage defaultInstance;
    public static IMMessage getDefaultInstance() {
      return defaultInstance;
    }
    
    public IMMessage getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    // protobuf 2.5 parser, used by netty's ProtobufDecoder through getParserForType().
    public static final com.google.protobuf.Parser<IMMessage> PARSER =
        new com.google.protobuf.AbstractParser<IMMessage>() {
      // Decodes through a fresh Builder and returns whatever was read, without checking that
      // msgType is present. The required-field check is left to whoever calls the parser.
      public IMMessage parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Attaches the fields decoded so far to the exception, so a caller can inspect the
          // partly read message.
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (java.io.IOException e) {
          // Converts any other I/O error into InvalidProtocolBufferException, so callers handle a
          // single exception type, with the partial message attached as well.
          throw new InvalidProtocolBufferException(e.getMessage())
              .setUnfinishedMessage(builder.buildPartial());
        }
        // Uses buildPartial rather than build, so a message missing msgType still comes back from
        // this method.
        return builder.buildPartial();
      }
    };
    @Override
    public com.google.protobuf.Parser<IMMessage> getParserForType() {
      return PARSER;
    }
    
    /**
     * Presence bits for the message only; repeated fields have none. The layout is 0x1 msgType,
     * 0x2 noticeType, 0x4 sender, 0x8 groupId, 0x10 msgContent, 0x20 msgId, 0x40 version, 0x80
     * createTime, 0x100 deviceId, 0x200 deviceType, 0x400 iOSToken, 0x800 isHold, 0x1000 qos,
     * 0x2000 dup, 0x4000 errorCode, 0x8000 cookie, 0x10000 boxType, 0x20000 senderName, 0x40000
     * extend. The Builder uses a different layout.
     */
    private int bitField0_;
    public static final int MSGTYPE_FIELD_NUMBER = 1;
    private MessageType msgType_;
    public boolean hasMsgType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public MessageType getMsgType() {
      return msgType_;
    }
    
    public static final int NOTICETYPE_FIELD_NUMBER = 2;
    /**
     * Holds either a String (after a setter or a decode) or a ByteString (straight from the wire).
     * Each getter converts lazily between the two forms.
     */
    private Object noticeType_;
    public boolean hasNoticeType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * When the field holds raw bytes, decodes them as UTF-8 on each call. The String is cached
     * only if the bytes are valid UTF-8, so invalid input keeps its original bytes for
     * re-serialization.
     */
    public String getNoticeType() {
      Object ref = noticeType_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        // Without this check the replacement characters produced by decoding would be cached.
        // writeTo would then emit different bytes from the ones that were received.
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          noticeType_ = s;
        }
        return s;
      }
    }
    /**
     * Used by writeTo and getSerializedSize. It encodes a String once and stores the ByteString in
     * its place, so later size and write calls reuse the same bytes.
     */
    private com.google.protobuf.ByteString getNoticeTypeBytes() {
      Object ref = noticeType_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        // Replaces the cached String. A later getNoticeType call decodes these bytes again, which
        // costs time but gives the same text.
        noticeType_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    public static final int SENDER_FIELD_NUMBER = 3;
    private Object sender_;
    public boolean hasSender() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * Follows the same String-or-ByteString caching rule as getNoticeType.
     */
    public String getSender() {
      Object ref = sender_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          sender_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes lazily, just as getNoticeTypeBytes does. writeTo writes the result under field 3.
     */
    private com.google.protobuf.ByteString getSenderBytes() {
      Object ref = sender_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        sender_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    public static final int RECEIVERS_FIELD_NUMBER = 4;
    /**
     * After a build this is either LazyStringArrayList.EMPTY or the builder's list wrapped in
     * UnmodifiableLazyStringList. Elements may be held as bytes and decoded on read.
     */
    private LazyStringList receivers_;
    public List<String>
        getReceiversList() {
      // Returns the internal list, not a copy. It is unmodifiable after a build, so callers cannot
      // alter the message through it.
      return receivers_;
    }
    public int getReceiversCount() {
      return receivers_.size();
    }
    public String getReceivers(int index) {
      return receivers_.get(index);
    }
    
    public static final int GROUPID_FIELD_NUMBER = 5;
    private Object groupId_;
    public boolean hasGroupId() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * The cache-on-valid-UTF-8 decode again. The presence bit for this field in the message is
     * 0x8, while in the Builder it is 0x10.
     */
    public String getGroupId() {
      Object ref = groupId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          groupId_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getGroupIdBytes() {
      Object ref = groupId_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        groupId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    public static final int MSGCONTENT_FIELD_NUMBER = 6;
    private Object msgContent_;
    public boolean hasMsgContent() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * Decodes lazily under the same rules as the other string getters. It returns "" when absent,
     * because initFields and the Builder both default to "".
     */
    public String getMsgContent() {
      Object ref = msgContent_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          msgContent_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getMsgContentBytes() {
      Object ref = msgContent_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        msgContent_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    public static final int MSGID_FIELD_NUMBER = 7;
    private Object msgId_;
    public boolean hasMsgId() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * The message keeps this field's presence at 0x20, while the Builder uses 0x40, which the
     * message uses for version instead.
     */
    public String getMsgId() {
      Object ref = msgId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          msgId_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getMsgIdBytes() {
      Object ref = msgId_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        msgId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    public static final int ATTACHMENTS_FIELD_NUMBER = 8;
    /**
     * Either Collections.emptyList() or an unmodifiable wrapper around the builder's list, so
     * indexing past the end throws and the list cannot be changed.
     */
    private List<Domain.AttachmentInfo> attachments_;
    public List<Domain.AttachmentInfo> getAttachmentsList() {
      return attachments_;
    }
    /**
     * Returns the same list object as getAttachmentsList. Each element is already a built
     * AttachmentInfo, which also satisfies the OrBuilder interface.
     */
    public List<? extends Domain.AttachmentInfoOrBuilder>
        getAttachmentsOrBuilderList() {
      return attachments_;
    }
    public int getAttachmentsCount() {
      return attachments_.size();
    }
    public Domain.AttachmentInfo getAttachments(int index) {
      return attachments_.get(index);
    }
    public Domain.AttachmentInfoOrBuilder getAttachmentsOrBuilder(
        int index) {
      return attachments_.get(index);
    }
    
    public static final int VERSION_FIELD_NUMBER = 9;
    /**
     * Initialized to 0L and carried on the wire as an unsigned varint.
     */
    private long version_;
    public boolean hasVersion() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public long getVersion() {
      return version_;
    }
    
    public static final int CREATETIME_FIELD_NUMBER = 10;
    private Object createTime_;
    public boolean hasCreateTime() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * Returns the field as text with the same lazy decoding as the other string fields. The value
     * is not parsed as a date anywhere in this code.
     */
    public String getCreateTime() {
      Object ref = createTime_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          createTime_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getCreateTimeBytes() {
      Object ref = createTime_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        createTime_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    public static final int DEVICEID_FIELD_NUMBER = 11;
    private Object deviceId_;
    public boolean hasDeviceId() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public String getDeviceId() {
      Object ref = deviceId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          deviceId_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getDeviceIdBytes() {
      Object ref = deviceId_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        deviceId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    public static final int DEVICETYPE_FIELD_NUMBER = 12;
    private Object deviceType_;
    public boolean hasDeviceType() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    public String getDeviceType() {
      Object ref = deviceType_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          deviceType_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getDeviceTypeBytes() {
      Object ref = deviceType_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        deviceType_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    public static final int IOSTOKEN_FIELD_NUMBER = 13;
    private Object iOSToken_;
    public boolean hasIOSToken() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    public String getIOSToken() {
      Object ref = iOSToken_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          iOSToken_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getIOSTokenBytes() {
      Object ref = iOSToken_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        iOSToken_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    public static final int ISHOLD_FIELD_NUMBER = 14;
    /**
     * Defaults to 0. This int is written and read as uint32, not as a signed varint.
     */
    private int isHold_;
    public boolean hasIsHold() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    public int getIsHold() {
      return isHold_;
    }
    
    public static final int QOS_FIELD_NUMBER = 15;
    private int qos_;
    public boolean hasQos() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    public int getQos() {
      return qos_;
    }
    
    public static final int DUP_FIELD_NUMBER = 16;
    private boolean dup_;
    public boolean hasDup() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    public boolean getDup() {
      return dup_;
    }
    
    public static final int ERRORCODE_FIELD_NUMBER = 17;
    /**
     * Defaults to 0. Unlike isHold_ and qos_, this field uses the int32 encoding on the wire.
     */
    private int errorCode_;
    public boolean hasErrorCode() {
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    public int getErrorCode() {
      return errorCode_;
    }
    
    public static final int COOKIE_FIELD_NUMBER = 18;
    private Object cookie_;
    public boolean hasCookie() {
      return ((bitField0_ & 0x00008000) == 0x00008000);
    }
    public String getCookie() {
      Object ref = cookie_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          cookie_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getCookieBytes() {
      Object ref = cookie_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        cookie_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    public static final int BOXTYPE_FIELD_NUMBER = 19;
    private Object boxType_;
    public boolean hasBoxType() {
      return ((bitField0_ & 0x00010000) == 0x00010000);
    }
    public String getBoxType() {
      Object ref = boxType_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          boxType_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getBoxTypeBytes() {
      Object ref = boxType_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        boxType_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    public static final int SENDERNAME_FIELD_NUMBER = 20;
    private Object senderName_;
    public boolean hasSenderName() {
      return ((bitField0_ & 0x00020000) == 0x00020000);
    }
    public String getSenderName() {
      Object ref = senderName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          senderName_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getSenderNameBytes() {
      Object ref = senderName_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        senderName_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    public static final int TIMESTAMPS_FIELD_NUMBER = 21;
    /**
     * Either Collections.emptyList() or the builder's list made unmodifiable. Entries are boxed
     * Longs.
     */
    private List<Long> timestamps_;
    public List<Long>
        getTimestampsList() {
      return timestamps_;
    }
    public int getTimestampsCount() {
      return timestamps_.size();
    }
    public long getTimestamps(int index) {
      return timestamps_.get(index);
    }
    
    public static final int EXTEND_FIELD_NUMBER = 22;
    private Object extend_;
    public boolean hasExtend() {
      return ((bitField0_ & 0x00040000) == 0x00040000);
    }
    /**
     * Field 22, the last one. Its message bit is 0x40000 and its Builder bit 0x200000, and both
     * are set only when the field is present.
     */
    public String getExtend() {
      Object ref = extend_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          extend_ = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getExtendBytes() {
      Object ref = extend_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        extend_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    /**
     * Sets field defaults on the default instance only. Presence bits are left at zero, so each
     * has-method returns false, while the getters still return "" or 0 rather than null.
     */
    private void initFields() {
      msgType_ = MessageType.CONNECT;
      noticeType_ = "";
      sender_ = "";
      receivers_ = LazyStringArrayList.EMPTY;
      groupId_ = "";
      msgContent_ = "";
      msgId_ = "";
      attachments_ = Collections.emptyList();
      version_ = 0L;
      createTime_ = "";
      deviceId_ = "";
      deviceType_ = "";
      iOSToken_ = "";
      isHold_ = 0;
      qos_ = 0;
      dup_ = false;
      errorCode_ = 0;
      cookie_ = "";
      boxType_ = "";
      senderName_ = "";
      timestamps_ = Collections.emptyList();
      extend_ = "";
    }
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true. Caching
     * works because a built message's presence bits and lists never change.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      // Answers from the cache after the first call, so the attachment scan below runs at most
      // once per message.
      if (isInitialized != -1) return isInitialized == 1;
      
      // msgType is the only required field, so a message without it is reported as uninitialized.
      if (!hasMsgType()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // Nested attachments must satisfy their own required fields too. The first attachment that
      // fails makes the whole message fail.
      for (int i = 0; i < getAttachmentsCount(); i++) {
        if (!getAttachments(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes the present fields in field-number order. Repeated fields are written as one tag per
     * element, and timestamps are not packed.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Computes and caches the byte counts of this message and its nested attachments before
      // writing, so writeMessage can emit each attachment's length prefix from the cached size.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, msgType_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getNoticeTypeBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getSenderBytes());
      }
      // Receivers have no presence bit. An empty list writes nothing, and each element is written
      // as bytes under tag 4.
      for (int i = 0; i < receivers_.size(); i++) {
        output.writeBytes(4, receivers_.getByteString(i));
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(5, getGroupIdBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(6, getMsgContentBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(7, getMsgIdBytes());
      }
      // Each attachment is written as a length-delimited nested message under field 8.
      for (int i = 0; i < attachments_.size(); i++) {
        output.writeMessage(8, attachments_.get(i));
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeUInt64(9, version_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(10, getCreateTimeBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(11, getDeviceIdBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeBytes(12, getDeviceTypeBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeBytes(13, getIOSTokenBytes());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeUInt32(14, isHold_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeUInt32(15, qos_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeBool(16, dup_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        output.writeInt32(17, errorCode_);
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        output.writeBytes(18, getCookieBytes());
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        output.writeBytes(19, getBoxTypeBytes());
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        output.writeBytes(20, getSenderNameBytes());
      }
      // Each timestamp gets its own tag 168, so N values cost N two-byte tags. The parser also
      // accepts the packed tag 170.
      for (int i = 0; i < timestamps_.size(); i++) {
        output.writeUInt64(21, timestamps_.get(i));
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        output.writeBytes(22, getExtendBytes());
      }
    }
    
    /**
     * Memoized result of getSerializedSize; -1 means not yet computed.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Adds up each present field's tag plus payload size. Because the message does not change
     * after a build, the total is cached for writeTo and for length prefixes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(1, msgType_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, getNoticeTypeBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(3, getSenderBytes());
      }
      {
        // Adds up the payload lengths of the receivers, each with its own length varint, and
        // leaves the tags for the next step.
        int dataSize = 0;
        for (int i = 0; i < receivers_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeBytesSizeNoTag(receivers_.getByteString(i));
        }
        size += dataSize;
        // Tag 4 with the length-delimited wire type is (4<<3)|2 = 34, which fits in one varint
        // byte. For receivers "ab" and "c" the total is (1+2)+(1+1) payload plus 2 tag bytes,
        // which is 7.
        size += 1 * getReceiversList().size();
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(5, getGroupIdBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(6, getMsgContentBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(7, getMsgIdBytes());
      }
      // Each attachment is sized with its tag, its length varint and its own serialized size,
      // which also caches that nested size.
      for (int i = 0; i < attachments_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(8, attachments_.get(i));
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt64Size(9, version_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(10, getCreateTimeBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(11, getDeviceIdBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(12, getDeviceTypeBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(13, getIOSTokenBytes());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(14, isHold_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(15, qos_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(16, dup_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(17, errorCode_);
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(18, getCookieBytes());
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(19, getBoxTypeBytes());
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(20, getSenderNameBytes());
      }
      {
        // Sizes each timestamp as a plain varint without a tag. For example, 1 takes one byte and
        // 300 takes two.
        int dataSize = 0;
        for (int i = 0; i < timestamps_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeUInt64SizeNoTag(timestamps_.get(i));
        }
        size += dataSize;
        // Tag (21<<3)|0 = 168 is above 127 and so takes two varint bytes. For timestamps [1, 300]
        // the total is 3 payload bytes plus 2*2 tag bytes, which is 7.
        size += 2 * getTimestampsList().size();
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(22, getExtendBytes());
      }
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    /**
     * Hands Java serialization to the base class, which stands in a serialized form of the message
     * for the object itself.
     */
    @Override
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Each parseFrom overload merges into a new Builder and then calls buildParsed, so input
     * without msgType throws InvalidProtocolBufferException instead of returning a partial
     * message.
     */
    public static IMMessage parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static IMMessage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static IMMessage parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static IMMessage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static IMMessage parseFrom(InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static IMMessage parseFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another on one stream.
     */
    public static IMMessage parseDelimitedFrom(InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return builder.buildParsed();
      } else {
        // mergeDelimitedFrom returns false when the stream ends before any byte of a new message,
        // so null means a clean end of stream, not an error.
        return null;
      }
    }
    public static IMMessage parseDelimitedFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return builder.buildParsed();
      } else {
        return null;
      }
    }
    public static IMMessage parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static IMMessage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    /**
     * Every builder starts from the Builder defaults: no presence bits, empty lists, "" strings
     * and CONNECT.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(IMMessage prototype) {
      // Copies only the fields present in the prototype; repeated lists are shared until the
      // builder next changes them.
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Seeds a new builder with this message's values. The message itself is never changed by edits
     * to the builder.
     */
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Mutable holder for a message under construction. Its bitField0_ holds presence bits for
     * optional fields and mutability bits for the repeated lists.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          IMMessage, Builder>
        implements IMMessageOrBuilder {
      // Construct using IMMessage.newBuilder()
      private Builder() {
        // Calls a hook that has an empty body, so construction leaves only the field initializers'
        // defaults.
        maybeForceBuilderInitialization();
      }
      
      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets each field to its default and clears every bit. For a repeated field that bit means
       * the list is privately owned, so the EMPTY or emptyList values set here must be copied
       * before any add.
       */
      public Builder clear() {
        // Runs the base class reset first, then resets this class's own fields.
        super.clear();
        msgType_ = MessageType.CONNECT;
        bitField0_ = (bitField0_ & ~0x00000001);
        noticeType_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        sender_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        receivers_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000008);
        groupId_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        msgContent_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        msgId_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        attachments_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000080);
        version_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000100);
        createTime_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        deviceId_ = "";
        bitField0_ = (bitField0_ & ~0x00000400);
        deviceType_ = "";
        bitField0_ = (bitField0_ & ~0x00000800);
        iOSToken_ = "";
        bitField0_ = (bitField0_ & ~0x00001000);
        isHold_ = 0;
        bitField0_ = (bitField0_ & ~0x00002000);
        qos_ = 0;
        bitField0_ = (bitField0_ & ~0x00004000);
        dup_ = false;
        bitField0_ = (bitField0_ & ~0x00008000);
        errorCode_ = 0;
        bitField0_ = (bitField0_ & ~0x00010000);
        cookie_ = "";
        bitField0_ = (bitField0_ & ~0x00020000);
        boxType_ = "";
        bitField0_ = (bitField0_ & ~0x00040000);
        senderName_ = "";
        bitField0_ = (bitField0_ & ~0x00080000);
        timestamps_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00100000);
        extend_ = "";
        bitField0_ = (bitField0_ & ~0x00200000);
        return this;
      }
      
      /**
       * buildPartial freezes this builder's lists, so after cloning both builders share them. Each
       * one copies a list on its next change.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public IMMessage getDefaultInstanceForType() {
        return IMMessage.getDefaultInstance();
      }
      
      /**
       * Checks required fields only after building, then throws an unchecked uninitialized-message
       * exception instead of returning a message without msgType.
       */
      public IMMessage build() {
        IMMessage result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Used by the static parse methods. It converts the missing-field error into the checked
       * InvalidProtocolBufferException those methods declare.
       */
      private IMMessage buildParsed()
          throws InvalidProtocolBufferException {
        IMMessage result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * Copies each field into a new message and converts builder bits into message bits. For
       * example, builder bits 0x11 (msgType, groupId) become message bits 0x1|0x8 = 0x9. It does
       * not check msgType, so build or buildParsed must be used where that matters.
       */
      public IMMessage buildPartial() {
        IMMessage result = new IMMessage(this);
        // Reads presence from a snapshot, because the list steps below clear bits in bitField0_
        // while the method runs.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.msgType_ = msgType_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.noticeType_ = noticeType_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.sender_ = sender_;
        // This tests the live mutability bit, not presence. If the list is privately owned it is
        // wrapped as unmodifiable and the bit is cleared, so builder and message share it safely
        // and a later builder change copies it first.
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          receivers_ = new UnmodifiableLazyStringList(
              receivers_);
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        result.receivers_ = receivers_;
        // Builder bit 0x10 means groupId is set; it becomes message bit 0x8 because receivers take
        // no bit in the message.
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000008;
        }
        result.groupId_ = groupId_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000010;
        }
        result.msgContent_ = msgContent_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000020;
        }
        result.msgId_ = msgId_;
        // Attachments are frozen the same way as receivers, so the built message never sees later
        // builder changes.
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
          attachments_ = Collections.unmodifiableList(attachments_);
          bitField0_ = (bitField0_ & ~0x00000080);
        }
        result.attachments_ = attachments_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000040;
        }
        result.version_ = version_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000080;
        }
        result.createTime_ = createTime_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000100;
        }
        result.deviceId_ = deviceId_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000200;
        }
        result.deviceType_ = deviceType_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00000400;
        }
        result.iOSToken_ = iOSToken_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00000800;
        }
        result.isHold_ = isHold_;
        if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.qos_ = qos_;
        if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.dup_ = dup_;
        if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
          to_bitField0_ |= 0x00004000;
        }
        result.errorCode_ = errorCode_;
        if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
          to_bitField0_ |= 0x00008000;
        }
        result.cookie_ = cookie_;
        if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
          to_bitField0_ |= 0x00010000;
        }
        result.boxType_ = boxType_;
        if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
          to_bitField0_ |= 0x00020000;
        }
        result.senderName_ = senderName_;
        // Timestamps are frozen through builder bit 0x100000, after which the builder has to copy
        // before its next change.
        if (((bitField0_ & 0x00100000) == 0x00100000)) {
          timestamps_ = Collections.unmodifiableList(timestamps_);
          bitField0_ = (bitField0_ & ~0x00100000);
        }
        result.timestamps_ = timestamps_;
        // Extend moves from builder bit 0x200000 to message bit 0x40000, the highest one the
        // message uses.
        if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
          to_bitField0_ |= 0x00040000;
        }
        result.extend_ = extend_;
        // Set last, after all the per-field checks have built up the complete translated mask.
        result.bitField0_ = to_bitField0_;
        return result;
      }
      
      /**
       * Fields present in other overwrite the builder's fields, while repeated fields are appended
       * after the builder's own entries. Absent optional fields in other leave the builder
       * unchanged.
       */
      public Builder mergeFrom(IMMessage other) {
        // The default instance has no presence bits and empty lists, so merging it would change
        // nothing and the method returns at once.
        if (other == IMMessage.getDefaultInstance()) return this;
        if (other.hasMsgType()) {
          setMsgType(other.getMsgType());
        }
        if (other.hasNoticeType()) {
          setNoticeType(other.getNoticeType());
        }
        if (other.hasSender()) {
          setSender(other.getSender());
        }
        // An empty other list changes nothing. With a builder list that is empty, the other list
        // is taken as is and shared, not copied.
        if (!other.receivers_.isEmpty()) {
          if (receivers_.isEmpty()) {
            receivers_ = other.receivers_;
            // Marks the shared list as not owned, so the next add goes through
            // ensureReceiversIsMutable, which copies it into a new LazyStringArrayList.
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            // Copies first if the list is shared or EMPTY. addAll on the list from a built message
            // would throw UnsupportedOperationException.
            ensureReceiversIsMutable();
            receivers_.addAll(other.receivers_);
          }
          
        }
        if (other.hasGroupId()) {
          setGroupId(other.getGroupId());
        }
        if (other.hasMsgContent()) {
          setMsgContent(other.getMsgContent());
        }
        if (other.hasMsgId()) {
          setMsgId(other.getMsgId());
        }
        // Same share-or-append rule as receivers, keyed on the attachments mutability bit 0x80.
        if (!other.attachments_.isEmpty()) {
          if (attachments_.isEmpty()) {
            attachments_ = other.attachments_;
            bitField0_ = (bitField0_ & ~0x00000080);
          } else {
            ensureAttachmentsIsMutable();
            attachments_.addAll(other.attachments_);
          }
          
        }
        if (other.hasVersion()) {
          setVersion(other.getVersion());
        }
        if (other.hasCreateTime()) {
          setCreateTime(other.getCreateTime());
        }
        if (other.hasDeviceId()) {
          setDeviceId(other.getDeviceId());
        }
        if (other.hasDeviceType()) {
          setDeviceType(other.getDeviceType());
        }
        if (other.hasIOSToken()) {
          setIOSToken(other.getIOSToken());
        }
        if (other.hasIsHold()) {
          setIsHold(other.getIsHold());
        }
        if (other.hasQos()) {
          setQos(other.getQos());
        }
        if (other.hasDup()) {
          setDup(other.getDup());
        }
        if (other.hasErrorCode()) {
          setErrorCode(other.getErrorCode());
        }
        if (other.hasCookie()) {
          setCookie(other.getCookie());
        }
        if (other.hasBoxType()) {
          setBoxType(other.getBoxType());
        }
        if (other.hasSenderName()) {
          setSenderName(other.getSenderName());
        }
        // The timestamp lists merge by the same rule, using bit 0x100000.
        if (!other.timestamps_.isEmpty()) {
          if (timestamps_.isEmpty()) {
            timestamps_ = other.timestamps_;
            bitField0_ = (bitField0_ & ~0x00100000);
          } else {
            ensureTimestampsIsMutable();
            timestamps_.addAll(other.timestamps_);
          }
          
        }
        if (other.hasExtend()) {
          setExtend(other.getExtend());
        }
        return this;
      }
      
      /**
       * Same rules as the message's isInitialized, but not cached, because the builder's fields
       * can still change between calls.
       */
      public final boolean isInitialized() {
        if (!hasMsgType()) {
          
          return false;
        }
        for (int i = 0; i < getAttachmentsCount(); i++) {
          if (!getAttachments(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }
      
      /**
       * Reads tags until end of input or an end-group tag. Each tag is (field number << 3) | wire
       * type; for example 8 is field 1 as a varint and 18 is field 2 as length-delimited bytes. A
       * field that repeats overwrites singular values and appends to lists.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        while (true) {
          // readTag returns 0 once the input is exhausted, and the case 0 branch handles that.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              
              return this;
            // Tags not matched below, including known fields sent with an unexpected wire type, go
            // to parseUnknownField, which skips their bytes.
            default: {
              // parseUnknownField returns false on an end-group tag. This merge stops there and
              // leaves the rest of the input to the caller.
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                
                return this;
              }
              break;
            }
            // msgType arrives as a varint enum number, and MessageType.valueOf maps it back to a
            // constant.
            case 8: {
              int rawValue = input.readEnum();
              MessageType value = MessageType.valueOf(rawValue);
              // unknown enum numbers are skipped
              if (value != null) {
                bitField0_ |= 0x00000001;
                msgType_ = value;
              }
              break;
            }
            // String fields are stored as raw ByteString so that decoding waits until a getter is
            // called.
            case 18: {
              bitField0_ |= 0x00000002;
              noticeType_ = input.readBytes();
              break;
            }
            case 26: {
              bitField0_ |= 0x00000004;
              sender_ = input.readBytes();
              break;
            }
            // Each tag-34 occurrence appends one receiver, so the order on the wire is kept. No
            // presence bit is involved; the ensure call sets only the mutability bit.
            case 34: {
              ensureReceiversIsMutable();
              receivers_.add(input.readBytes());
              break;
            }
            case 42: {
              bitField0_ |= 0x00000010;
              groupId_ = input.readBytes();
              break;
            }
            case 50: {
              bitField0_ |= 0x00000020;
              msgContent_ = input.readBytes();
              break;
            }
            case 58: {
              bitField0_ |= 0x00000040;
              msgId_ = input.readBytes();
              break;
            }
            // Tag 66 is field 8, length-delimited. The nested message is parsed into its own
            // builder and built partially, and isInitialized later checks its required fields.
            case 66: {
              Domain.AttachmentInfo.Builder subBuilder = Domain.AttachmentInfo.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              // Going through addAttachments makes the list mutable first and rejects null, and
              // buildPartial never returns null.
              addAttachments(subBuilder.buildPartial());
              break;
            }
            // Tag 72 is field 9 as a varint. Reading it as uint64 keeps all 64 bits, unsigned
            // values included.
            case 72: {
              bitField0_ |= 0x00000100;
              version_ = input.readUInt64();
              break;
            }
            case 82: {
              bitField0_ |= 0x00000200;
              createTime_ = input.readBytes();
              break;
            }
            case 90: {
              bitField0_ |= 0x00000400;
              deviceId_ = input.readBytes();
              break;
            }
            case 98: {
              bitField0_ |= 0x00000800;
              deviceType_ = input.readBytes();
              break;
            }
            case 106: {
              bitField0_ |= 0x00001000;
              iOSToken_ = input.readBytes();
              break;
            }
            // Tags 112 and 120 carry fields 14 and 15 as varints. readUInt32 keeps the low 32
            // bits, so large values wrap to negative ints.
            case 112: {
              bitField0_ |= 0x00002000;
              isHold_ = input.readUInt32();
              break;
            }
            case 120: {
              bitField0_ |= 0x00004000;
              qos_ = input.readUInt32();
              break;
            }
            case 128: {
              bitField0_ |= 0x00008000;
              dup_ = input.readBool();
              break;
            }
            // Tag 136 is field 17. readInt32 takes a negative value from its ten-byte
            // sign-extended form.
            case 136: {
              bitField0_ |= 0x00010000;
              errorCode_ = input.readInt32();
              break;
            }
            case 146: {
              bitField0_ |= 0x00020000;
              cookie_ = input.readBytes();
              break;
            }
            case 154: {
              bitField0_ |= 0x00040000;
              boxType_ = input.readBytes();
              break;
            }
            case 162: {
              bitField0_ |= 0x00080000;
              senderName_ = input.readBytes();
              break;
            }
            // Tag 168 is field 21 with one timestamp per tag, the form writeTo produces.
            case 168: {
              ensureTimestampsIsMutable();
              timestamps_.add(input.readUInt64());
              break;
            }
            // Tag 170 is field 21 in packed form: a length, then varints placed back to back with
            // no tags between them.
            case 170: {
              // pushLimit returns the previous limit, which is stored here and restored
              // afterwards. The loop below therefore stops at the end of the packed bytes and not
              // at the end of the whole input.
              int length = input.pushLimit(input.readRawVarint32());
              while (input.getBytesUntilLimit() > 0) {
                addTimestamps(input.readUInt64());
              }
              // Restores the outer limit, so decoding continues with the fields after the packed
              // run.
              input.popLimit(length);
              break;
            }
            // Tag 178 is field 22, the last field number this parser recognises; any higher tag
            // goes to the default branch.
            case 178: {
              bitField0_ |= 0x00200000;
              extend_ = input.readBytes();
              break;
            }
          }
        }
      }
      
      /**
       * Builder bit layout: 0x1 msgType, 0x2 noticeType, 0x4 sender, 0x8 receivers owned, 0x10
       * groupId, 0x20 msgContent, 0x40 msgId, 0x80 attachments owned, 0x100 version through
       * 0x20000 cookie in field order, 0x40000 boxType, 0x80000 senderName, 0x100000 timestamps
       * owned, 0x200000 extend.
       */
      private int bitField0_;
      
      // required MessageType msgType = 1;
      private MessageType msgType_ = MessageType.CONNECT;
      public boolean hasMsgType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public MessageType getMsgType() {
        return msgType_;
      }
      /**
       * Rejects null with NullPointerException, so msgType_ is never null and buildPartial and
       * writeTo can call getNumber safely.
       */
      public Builder setMsgType(MessageType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        msgType_ = value;
        
        return this;
      }
      /**
       * Clears presence and restores CONNECT. A builder left this way fails build, because msgType
       * is required.
       */
      public Builder clearMsgType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        msgType_ = MessageType.CONNECT;
        
        return this;
      }
      
      // optional string noticeType = 2;
      private Object noticeType_ = "";
      public boolean hasNoticeType() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Decodes raw bytes and caches the String without checking UTF-8 validity, unlike the
       * message's getter. Invalid bytes are then replaced for good, including in later
       * serialization.
       */
      public String getNoticeType() {
        Object ref = noticeType_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          noticeType_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Null is rejected, so every string field in the builder holds a non-null String or
       * ByteString.
       */
      public Builder setNoticeType(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        noticeType_ = value;
        
        return this;
      }
      /**
       * Package-private and returns void. It stores raw bytes as given, with no UTF-8 check, and
       * marks the field present.
       */
      void setNoticeType(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000002;
        noticeType_ = value;
        
      }
      public Builder clearNoticeType() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // Resets to the default instance's value, which is "", and clears presence, so the field
        // is not written.
        noticeType_ = getDefaultInstance().getNoticeType();
        
        return this;
      }
      
      // optional string sender = 3;
      private Object sender_ = "";
      public boolean hasSender() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public String getSender() {
        Object ref = sender_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          sender_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setSender(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        sender_ = value;
        
        return this;
      }
      void setSender(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000004;
        sender_ = value;
        
      }
      public Builder clearSender() {
        bitField0_ = (bitField0_ & ~0x00000004);
        sender_ = getDefaultInstance().getSender();
        
        return this;
      }
      
      // repeated string receivers = 4;
      private LazyStringList receivers_ = LazyStringArrayList.EMPTY;
      /**
       * Copy-on-write guard: when the owned bit 0x8 is clear the list may be EMPTY or shared with
       * a built message, so it is copied into a new LazyStringArrayList first.
       */
      private void ensureReceiversIsMutable() {
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          receivers_ = new LazyStringArrayList(receivers_);
          bitField0_ |= 0x00000008;
        }
      }
      public List<String>
          getReceiversList() {
        // Returns a read-only view of the current list object. Once a later change copies the
        // list, a view taken earlier keeps showing the old contents.
        return Collections.unmodifiableList(receivers_);
      }
      public int getReceiversCount() {
        return receivers_.size();
      }
      public String getReceivers(int index) {
        return receivers_.get(index);
      }
      /**
       * Index rules are those of List.set, so an out-of-range index throws after the list has
       * already been made mutable.
       */
      public Builder setReceivers(
          int index, String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensureReceiversIsMutable();
        receivers_.set(index, value);
        
        return this;
      }
      public Builder addReceivers(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensureReceiversIsMutable();
        receivers_.add(value);
        
        return this;
      }
      void addReceivers(com.google.protobuf.ByteString value) {
        ensureReceiversIsMutable();
        receivers_.add(value);
        
      }
      public Builder addAllReceivers(
          Iterable<String> values) {
        ensureReceiversIsMutable();
        // Appends through the base builder's helper after the copy-on-write step, which keeps the
        // given iteration order.
        super.addAll(values, receivers_);
        return this;
      }
      /**
       * Puts the shared EMPTY list back and clears the owned bit, so the next add makes a fresh
       * copy instead of changing EMPTY.
       */
      public Builder clearReceivers() {
        receivers_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000008);
        
        return this;
      }
      
      // optional string groupId = 5;
      private Object groupId_ = "";
      public boolean hasGroupId() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public String getGroupId() {
        Object ref = groupId_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          groupId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setGroupId(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        groupId_ = value;
        
        return this;
      }
      void setGroupId(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000010;
        groupId_ = value;
        
      }
      public Builder clearGroupId() {
        bitField0_ = (bitField0_ & ~0x00000010);
        groupId_ = getDefaultInstance().getGroupId();
        
        return this;
      }
      
      // optional string msgContent = 6;
      private Object msgContent_ = "";
      public boolean hasMsgContent() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public String getMsgContent() {
        Object ref = msgContent_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          msgContent_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setMsgContent(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        msgContent_ = value;
        
        return this;
      }
      void setMsgContent(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000020;
        msgContent_ = value;
        
      }
      public Builder clearMsgContent() {
        bitField0_ = (bitField0_ & ~0x00000020);
        msgContent_ = getDefaultInstance().getMsgContent();
        
        return this;
      }
      
      // optional string msgId = 7;
      private Object msgId_ = "";
      public boolean hasMsgId() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public String getMsgId() {
        Object ref = msgId_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          msgId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setMsgId(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        msgId_ = value;
        
        return this;
      }
      void setMsgId(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000040;
        msgId_ = value;
        
      }
      public Builder clearMsgId() {
        bitField0_ = (bitField0_ & ~0x00000040);
        msgId_ = getDefaultInstance().getMsgId();
        
        return this;
      }
      
      // repeated AttachmentInfo attachments = 8;
      private List<Domain.AttachmentInfo> attachments_ =
        Collections.emptyList();
      /**
       * Copies into an ArrayList when bit 0x80 is clear, so an emptyList or a list shared with a
       * built message is never changed.
       */
      private void ensureAttachmentsIsMutable() {
        if (!((bitField0_ & 0x00000080) == 0x00000080)) {
          attachments_ = new ArrayList<Domain.AttachmentInfo>(attachments_);
          bitField0_ |= 0x00000080;
         }
      }
      
      public List<Domain.AttachmentInfo> getAttachmentsList() {
        // Read-only view of the current list; the same caution about later copies applies as for
        // receivers.
        return Collections.unmodifiableList(attachments_);
      }
      public int getAttachmentsCount() {
        return attachments_.size();
      }
      public Domain.AttachmentInfo getAttachments(int index) {
        return attachments_.get(index);
      }
      public Builder setAttachments(
          int index, Domain.AttachmentInfo value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAttachmentsIsMutable();
        attachments_.set(index, value);
        
        return this;
      }
      /**
       * Builds the sub-builder with build, which throws if the attachment lacks its own required
       * fields. The replacement itself goes through List.set index rules.
       */
      public Builder setAttachments(
          int index, Domain.AttachmentInfo.Builder builderForValue) {
        ensureAttachmentsIsMutable();
        attachments_.set(index, builderForValue.build());
        
        return this;
      }
      public Builder addAttachments(Domain.AttachmentInfo value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAttachmentsIsMutable();
        attachments_.add(value);
        
        return this;
      }
      public Builder addAttachments(
          int index, Domain.AttachmentInfo value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAttachmentsIsMutable();
        attachments_.add(index, value);
        
        return this;
      }
      /**
       * Calls builderForValue.build, so the stored attachment is a fixed snapshot and later edits
       * to that builder are not seen.
       */
      public Builder addAttachments(
          Domain.AttachmentInfo.Builder builderForValue) {
        ensureAttachmentsIsMutable();
        attachments_.add(builderForValue.build());
        
        return this;
      }
      public Builder addAttachments(
          int index, Domain.AttachmentInfo.Builder builderForValue) {
        ensureAttachmentsIsMutable();
        attachments_.add(index, builderForValue.build());
        
        return this;
      }
      public Builder addAllAttachments(
          Iterable<? extends Domain.AttachmentInfo> values) {
        ensureAttachmentsIsMutable();
        // Appends each element in order after the list has been made mutable.
        super.addAll(values, attachments_);
        return this;
      }
      /**
       * List.remove(int) shifts later attachments down by one, and an invalid index throws.
       */
      public Builder removeAttachments(int index) {
        ensureAttachmentsIsMutable();
        attachments_.remove(index);
        
        return this;
      }
      /**
       * Drops the whole list and the owned bit. Lists already handed to built messages are not
       * affected.
       */
      public Builder clearAttachments() {
        attachments_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000080);
        
        return this;
      }
      
      private long version_ ;
      public boolean hasVersion() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public long getVersion() {
        return version_;
      }
      /**
       * Accepts any long, negative ones included, and writeTo sends it as an unsigned 64-bit
       * varint.
       */
      public Builder setVersion(long value) {
        bitField0_ |= 0x00000100;
        version_ = value;
        
        return this;
      }
      public Builder clearVersion() {
        bitField0_ = (bitField0_ & ~0x00000100);
        version_ = 0L;
        
        return this;
      }
      
      // optional string createTime = 10;
      private Object createTime_ = "";
      public boolean hasCreateTime() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public String getCreateTime() {
        Object ref = createTime_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          createTime_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setCreateTime(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000200;
        createTime_ = value;
        
        return this;
      }
      void setCreateTime(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000200;
        createTime_ = value;
        
      }
      public Builder clearCreateTime() {
        bitField0_ = (bitField0_ & ~0x00000200);
        createTime_ = getDefaultInstance().getCreateTime();
        
        return this;
      }
      
      // optional string deviceId = 11;
      private Object deviceId_ = "";
      public boolean hasDeviceId() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      public String getDeviceId() {
        Object ref = deviceId_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          deviceId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setDeviceId(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000400;
        deviceId_ = value;
        
        return this;
      }
      void setDeviceId(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000400;
        deviceId_ = value;
        
      }
      public Builder clearDeviceId() {
        bitField0_ = (bitField0_ & ~0x00000400);
        deviceId_ = getDefaultInstance().getDeviceId();
        
        return this;
      }
      
      // optional string deviceType = 12;
      private Object deviceType_ = "";
      public boolean hasDeviceType() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      public String getDeviceType() {
        Object ref = deviceType_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          deviceType_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setDeviceType(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000800;
        deviceType_ = value;
        
        return this;
      }
      void setDeviceType(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000800;
        deviceType_ = value;
        
      }
      public Builder clearDeviceType() {
        bitField0_ = (bitField0_ & ~0x00000800);
        deviceType_ = getDefaultInstance().getDeviceType();
        
        return this;
      }
      
      // optional string iOSToken = 13;
      private Object iOSToken_ = "";
      public boolean hasIOSToken() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      public String getIOSToken() {
        Object ref = iOSToken_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          iOSToken_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setIOSToken(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00001000;
        iOSToken_ = value;
        
        return this;
      }
      void setIOSToken(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00001000;
        iOSToken_ = value;
        
      }
      public Builder clearIOSToken() {
        bitField0_ = (bitField0_ & ~0x00001000);
        iOSToken_ = getDefaultInstance().getIOSToken();
        
        return this;
      }
      
      private int isHold_ ;
      public boolean hasIsHold() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
      public int getIsHold() {
        return isHold_;
      }
      /**
       * No range check. A negative int is written as a uint32 varint of its two's-complement bits,
       * and decoding gives back the same int.
       */
      public Builder setIsHold(int value) {
        bitField0_ |= 0x00002000;
        isHold_ = value;
        
        return this;
      }
      public Builder clearIsHold() {
        bitField0_ = (bitField0_ & ~0x00002000);
        isHold_ = 0;
        
        return this;
      }
      
      private int qos_ ;
      public boolean hasQos() {
        return ((bitField0_ & 0x00004000) == 0x00004000);
      }
      public int getQos() {
        return qos_;
      }
      public Builder setQos(int value) {
        bitField0_ |= 0x00004000;
        qos_ = value;
        
        return this;
      }
      public Builder clearQos() {
        bitField0_ = (bitField0_ & ~0x00004000);
        qos_ = 0;
        
        return this;
      }
      
      // optional bool dup = 16;
      private boolean dup_ ;
      public boolean hasDup() {
        return ((bitField0_ & 0x00008000) == 0x00008000);
      }
      public boolean getDup() {
        return dup_;
      }
      public Builder setDup(boolean value) {
        bitField0_ |= 0x00008000;
        dup_ = value;
        
        return this;
      }
      public Builder clearDup() {
        bitField0_ = (bitField0_ & ~0x00008000);
        dup_ = false;
        
        return this;
      }
      
      private int errorCode_ ;
      public boolean hasErrorCode() {
        return ((bitField0_ & 0x00010000) == 0x00010000);
      }
      public int getErrorCode() {
        return errorCode_;
      }
      /**
       * Stores the value as is. writeTo encodes it as int32, so negative values grow to ten bytes.
       */
      public Builder setErrorCode(int value) {
        bitField0_ |= 0x00010000;
        errorCode_ = value;
        
        return this;
      }
      public Builder clearErrorCode() {
        bitField0_ = (bitField0_ & ~0x00010000);
        errorCode_ = 0;
        
        return this;
      }
      
      // optional string cookie = 18;
      private Object cookie_ = "";
      public boolean hasCookie() {
        return ((bitField0_ & 0x00020000) == 0x00020000);
      }
      public String getCookie() {
        Object ref = cookie_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          cookie_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setCookie(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00020000;
        cookie_ = value;
        
        return this;
      }
      void setCookie(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00020000;
        cookie_ = value;
        
      }
      public Builder clearCookie() {
        bitField0_ = (bitField0_ & ~0x00020000);
        cookie_ = getDefaultInstance().getCookie();
        
        return this;
      }
      
      // optional string boxType = 19;
      private Object boxType_ = "";
      public boolean hasBoxType() {
        return ((bitField0_ & 0x00040000) == 0x00040000);
      }
      public String getBoxType() {
        Object ref = boxType_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          boxType_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setBoxType(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00040000;
        boxType_ = value;
        
        return this;
      }
      void setBoxType(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00040000;
        boxType_ = value;
        
      }
      public Builder clearBoxType() {
        bitField0_ = (bitField0_ & ~0x00040000);
        boxType_ = getDefaultInstance().getBoxType();
        
        return this;
      }
      
      // optional string senderName = 20;
      private Object senderName_ = "";
      public boolean hasSenderName() {
        return ((bitField0_ & 0x00080000) == 0x00080000);
      }
      public String getSenderName() {
        Object ref = senderName_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          senderName_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setSenderName(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00080000;
        senderName_ = value;
        
        return this;
      }
      void setSenderName(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00080000;
        senderName_ = value;
        
      }
      public Builder clearSenderName() {
        bitField0_ = (bitField0_ & ~0x00080000);
        senderName_ = getDefaultInstance().getSenderName();
        
        return this;
      }
      
      /**
       * Starts as the shared empty list, so ensureTimestampsIsMutable must run before any element
       * is added.
       */
      private List<Long> timestamps_ = Collections.emptyList();
      /**
       * Copy-on-write guard keyed on bit 0x100000, as for receivers and attachments.
       */
      private void ensureTimestampsIsMutable() {
        if (!((bitField0_ & 0x00100000) == 0x00100000)) {
          timestamps_ = new ArrayList<Long>(timestamps_);
          bitField0_ |= 0x00100000;
         }
      }
      public List<Long>
          getTimestampsList() {
        return Collections.unmodifiableList(timestamps_);
      }
      public int getTimestampsCount() {
        return timestamps_.size();
      }
      public long getTimestamps(int index) {
        return timestamps_.get(index);
      }
      /**
       * Autoboxes the value, and List.set throws for an index outside the current size.
       */
      public Builder setTimestamps(
          int index, long value) {
        ensureTimestampsIsMutable();
        timestamps_.set(index, value);
        
        return this;
      }
      public Builder addTimestamps(long value) {
        ensureTimestampsIsMutable();
        timestamps_.add(value);
        
        return this;
      }
      /**
       * Takes any Iterable of Long and appends its values in order once the list is owned.
       */
      public Builder addAllTimestamps(
          Iterable<? extends Long> values) {
        ensureTimestampsIsMutable();
        super.addAll(values, timestamps_);
        return this;
      }
      /**
       * Restores the empty list and clears the owned bit, so timestamps go back to adding nothing
       * to the serialized size.
       */
      public Builder clearTimestamps() {
        timestamps_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00100000);
        
        return this;
      }
      
      // optional string extend = 22;
      private Object extend_ = "";
      public boolean hasExtend() {
        return ((bitField0_ & 0x00200000) == 0x00200000);
      }
      public String getExtend() {
        Object ref = extend_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          extend_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setExtend(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00200000;
        extend_ = value;
        
        return this;
      }
      void setExtend(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00200000;
        extend_ = value;
        
      }
      /**
       * Restores "" from the default instance and clears bit 0x200000, so buildPartial leaves
       * message bit 0x40000 unset.
       */
      public Builder clearExtend() {
        bitField0_ = (bitField0_ & ~0x00200000);
        extend_ = getDefaultInstance().getExtend();
        
        return this;
      }
    }
    
    static {
      // Builds the shared default instance without a builder, then fills in defaults so its
      // getters never return null.
      defaultInstance = new IMMessage(true);
      defaultInstance.initFields();
    }
  }
  
  /**
   * Values for the required msgType field. Each constant carries the number used on the wire.
   */
  public enum MessageType
      implements Internal.EnumLite {
    /**
     * The first argument is an ordinal-style index that the constructor ignores; only the second,
     * the wire number, is stored.
     */
    CONNECT(0, 0),
    DISCONNECT(1, 1),
    CHAT(2, 2),
    GROUPCHAT(3, 3),
    PUBLISH(4, 4),
    NOTICE(5, 5),
    ACTIVE(6, 6),
    ACK(7, 7),
    REC(8, 8),
    REL(9, 9),
    COMP(10, 10),
    PING(11, 11),
    PONG(12, 12),
    LOGOUT(13, 13),
    ERROR(14, 14),
    ;
    
    public static final int CONNECT_VALUE = 0;
    public static final int DISCONNECT_VALUE = 1;
    public static final int CHAT_VALUE = 2;
    public static final int GROUPCHAT_VALUE = 3;
    public static final int PUBLISH_VALUE = 4;
    public static final int NOTICE_VALUE = 5;
    public static final int ACTIVE_VALUE = 6;
    public static final int ACK_VALUE = 7;
    public static final int REC_VALUE = 8;
    public static final int REL_VALUE = 9;
    public static final int COMP_VALUE = 10;
    public static final int PING_VALUE = 11;
    public static final int PONG_VALUE = 12;
    public static final int LOGOUT_VALUE = 13;
    public static final int ERROR_VALUE = 14;
    
    
    /**
     * Returns the wire number, which writeTo and getSerializedSize use for field 1.
     */
    public final int getNumber() { return value; }
    
    /**
     * Maps wire numbers 0 to 14 to constants. The parser relies on the null from the default
     * branch to skip unknown numbers.
     */
    public static MessageType valueOf(int value) {
      switch (value) {
        case 0: return CONNECT;
        case 1: return DISCONNECT;
        case 2: return CHAT;
        case 3: return GROUPCHAT;
        case 4: return PUBLISH;
        case 5: return NOTICE;
        case 6: return ACTIVE;
        case 7: return ACK;
        case 8: return REC;
        case 9: return REL;
        case 10: return COMP;
        case 11: return PING;
        case 12: return PONG;
        case 13: return LOGOUT;
        case 14: return ERROR;
        default: return null;
      }
    }
    
    public static Internal.EnumLiteMap<MessageType>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Lookup object the protobuf runtime uses to resolve numbers; it only delegates to valueOf, so
     * out-of-range numbers also give null here.
     */
    private static Internal.EnumLiteMap<MessageType>
        internalValueMap =
          new Internal.EnumLiteMap<MessageType>() {
            public MessageType findValueByNumber(int number) {
              return MessageType.valueOf(number);
            }
          };
    
    private final int value;
    
    /**
     * index is accepted but not kept, so getNumber depends only on value.
     */
    private MessageType(int index, int value) {
      this.value = value;
    }
  }
}
