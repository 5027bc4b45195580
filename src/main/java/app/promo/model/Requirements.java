package app.promo.model;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

public final class Requirements extends GeneratedMessageLite<Requirements, Requirements.RequirementsBuilder> implements MessageLiteOrBuilder {
    public static final int ENDDATE_FIELD_NUMBER = 1;
    public static final int LOADACTIONS_FIELD_NUMBER = 2;
    public static final int PAYACTIONS_FIELD_NUMBER = 3;
    private static final Requirements DEFAULT_INSTANCE = new Requirements();
    private static volatile Parser<Requirements> PARSER;
    private int bitField0_;
    private long endDate_;
    private Internal.ProtobufList<LoadAction2> loadActions_ = (Internal.ProtobufList<LoadAction2>) (Internal.ProtobufList) emptyProtobufList();
    private Internal.ProtobufList<PayAction2> payActions_ = (Internal.ProtobufList<PayAction2>) (Internal.ProtobufList) emptyProtobufList();

    static {
        GeneratedMessageLite.registerDefaultInstance(Requirements.class, DEFAULT_INSTANCE);
    }

    public static void addLoadActions(Requirements requirements, LoadAction2 loadAction2) {
        requirements.getClass();
        Internal.ProtobufList<LoadAction2> list = requirements.loadActions_;
        if (!list.isModifiable()) {
            requirements.loadActions_ = GeneratedMessageLite.mutableCopy(list);
        }
        requirements.loadActions_.add(loadAction2);
    }

    public static void addPayActions(Requirements requirements, PayAction2 payAction2) {
        requirements.getClass();
        Internal.ProtobufList<PayAction2> list = requirements.payActions_;
        if (!list.isModifiable()) {
            requirements.payActions_ = GeneratedMessageLite.mutableCopy(list);
        }
        requirements.payActions_.add(payAction2);
    }

    public static void clearEndDate(Requirements requirements) {
        requirements.bitField0_ &= -2;
        requirements.endDate_ = 0L;
    }

    public static void clearLoadActions(Requirements requirements) {
        requirements.getClass();
        requirements.loadActions_ = (Internal.ProtobufList<LoadAction2>) (Internal.ProtobufList) emptyProtobufList();
    }

    public static void clearPayActions(Requirements requirements) {
        requirements.getClass();
        requirements.payActions_ = (Internal.ProtobufList<PayAction2>) (Internal.ProtobufList) emptyProtobufList();
    }

    public static void setEndDate(Requirements requirements, long endDate) {
        requirements.bitField0_ |= 1;
        requirements.endDate_ = endDate;
    }

    public static Requirements getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Requirements defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RequirementsBuilder newBuilder() {
        return (RequirementsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final long getEndDate() {
        return this.endDate_;
    }

    public final List<LoadAction2> getLoadActionsList() {
        return this.loadActions_;
    }

    public final List<PayAction2> getPayActionsList() {
        return this.payActions_;
    }

    public final boolean hasEndDate() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Requirements();
            case NEW_BUILDER:
                return new RequirementsBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"bitField0_", "endDate_", "loadActions_", LoadAction2.class, "payActions_", PayAction2.class};
                Requirements requirements = DEFAULT_INSTANCE;
                return newMessageInfo(requirements, "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0002\u0000\u0001\u1002\u0000\u0002\u001b\u0003\u001b", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Requirements> parser = PARSER;
                Parser<Requirements> result = parser;
                if (parser == null) {
                    synchronized (Requirements.class) {
                        Parser<Requirements> current = PARSER;
                        Parser<Requirements> found = current;
                        if (current == null) {
                            GeneratedMessageLite.DefaultInstanceBasedParser<Requirements> created = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            GeneratedMessageLite.DefaultInstanceBasedParser<Requirements> createdParser = created;
                            PARSER = created;
                            found = createdParser;
                        }
                        result = found;
                    }
                }
                return result;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class RequirementsBuilder extends GeneratedMessageLite.Builder<Requirements, RequirementsBuilder> implements MessageLiteOrBuilder {
        public RequirementsBuilder() {
            super(Requirements.getDefaultInstance());
        }

        public final long getEndDate() {
            return instance.getEndDate();
        }

        public final void setEndDate(long value) {
            copyOnWrite();
            Requirements.setEndDate(instance, value);
        }

        public final void clearEndDate() {
            copyOnWrite();
            Requirements.clearEndDate(instance);
        }

        public final void addLoadActions(LoadAction2 value) {
            copyOnWrite();
            Requirements.addLoadActions(instance, value);
        }

        public final void clearLoadActions() {
            copyOnWrite();
            Requirements.clearLoadActions(instance);
        }

        public final void addPayActions(PayAction2 value) {
            copyOnWrite();
            Requirements.addPayActions(instance, value);
        }

        public final void clearPayActions() {
            copyOnWrite();
            Requirements.clearPayActions(instance);
        }
    }
}
