/*
 * Supplies default instances, builders and lazily built parsers for ProfileMessage and for its
 * nested Section message. ProfileMessage declares a ProfileInfo, two Section fields and a flag,
 * and Section declares four booleans. Each class registers one default instance during class
 * loading, seeds its Builder from it, and answers numbered requests in dynamicMethod through
 * MethodMap.INDEX. A Builder constructor calls getDefaultInstance first, so the owning class
 * finishes static setup before the builder uses the default.
 */
package protocol.messages;

public final class ProfileMessage extends GeneratedMessageLite<
    ProfileMessage, ProfileMessage.Builder> implements MessageLiteOrBuilder {
  private int bitField;
  private ProfileInfo profileInfo;
  private Section firstSection;
  private Section secondSection;
  private boolean flag;
  public static final class Section extends GeneratedMessageLite<
      Section, Section.Builder> implements MessageLiteOrBuilder {
    private int bitField;
    private boolean firstFlag;
    private boolean secondFlag;
    private boolean thirdFlag;
    private boolean fourthFlag;

    public static final class Builder extends GeneratedMessageLite.BuilderBase<
            Section, Builder> implements MessageLiteOrBuilder {
      public Builder() {
        super(Section.getDefaultInstance());
      }
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite arg0) {
      // method is one-based, so method 1 reads MethodMap.INDEX[0]; values mapped to none of the
      // seven cases end at the UnsupportedOperationException.
      switch (MethodMap.INDEX[method - 1]) {
        case 1: {
          return new Section();
        }
        case 2: {
          return new Builder();
        }
        case 3: {
          Object[] objects = new Object[] {
            "",
            "",
            "",
            "",
            "",
          };
          String info = "";
          return new RawMessageInfo(
              defaultInstance, info, objects);
        }
        case 4: {
          return defaultInstance;
        }
        case 5: {
          Parser<Section> result = Section.parser;
          // Only the first callers take the lock; the second read inside it stops racing threads
          // from each installing a DefaultParser.
          if (result == null) {
            synchronized (Section.class) {
              result = Section.parser;
              if (result == null) {
                result = new DefaultParser<Section>();
                Section.parser = result;
              }
            }
          }
          return result;
        }
        case 6: {
          return (byte) 1;
        }
        case 7: {
          return null;
        }
      }
      throw new UnsupportedOperationException();
    }
    private static final Section defaultInstance;
    public static Section getDefaultInstance() {
      return defaultInstance;
    }

    /**
     * Has no initializer, so it is left null by static setup until case 5 fills it on first
     * request.
     */
    private static volatile Parser<Section> parser;

    static {
      Section instance = new Section();
      defaultInstance = instance;
      GeneratedMessageLite.registerDefaultInstance(Section.class, instance);
    }
  }
  /**
   * Assigned only in the static block below, which runs before an outside caller can reach
   * getDefaultInstance.
   */
  private static final ProfileMessage defaultInstance;
  public static final class Builder extends GeneratedMessageLite.BuilderBase<
          ProfileMessage, Builder> implements MessageLiteOrBuilder {
    public Builder() {
      super(ProfileMessage.getDefaultInstance());
    }
  }

  @Override
  public final Object dynamicMethod(int method, GeneratedMessageLite arg0) {
    switch (MethodMap.INDEX[method - 1]) {
      case 1: {
        return new ProfileMessage();
      }
      case 2: {
        return new Builder();
      }
      case 3: {
        // The objects array here holds only strings and, with info, is bound to the ProfileMessage
        // default rather than the Section one.
        Object[] objects = new Object[] {
          "",
          "",
          "",
          "",
          "",
        };
        String info = "";
        return new RawMessageInfo(
            defaultInstance, info, objects);
      }
      case 4: {
        return defaultInstance;
      }
      case 5: {
        Parser<ProfileMessage> result = ProfileMessage.parser;
        if (result == null) {
          synchronized (ProfileMessage.class) {
            result = ProfileMessage.parser;
            if (result == null) {
              result = new DefaultParser<ProfileMessage>();
              ProfileMessage.parser = result;
            }
          }
        }
        return result;
      }
      case 6: {
        return (byte) 1;
      }
      case 7: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }
  public static ProfileMessage getDefaultInstance() {
    return defaultInstance;
  }

  static {
    // registerDefaultInstance receives the same object stored in defaultInstance, so the registry
    // and getDefaultInstance agree.
    ProfileMessage defaultInstance3 = new ProfileMessage();
    defaultInstance = defaultInstance3;
    GeneratedMessageLite.registerDefaultInstance(ProfileMessage.class, defaultInstance3);
  }
  private static volatile Parser<ProfileMessage> parser;
}
