/**
 * Sets two limits at 10 and lays out a three-slot input record, with type at index 0, detail type
 * at 1 and status at 2; EVENTDB_INPUT_SIZE must stay above the highest index.
 */
public class EventProcessDefine {
    static final int        MAX_POOL_SIZE = 10;
    static final int        MAX_EVENT_RUN_LIST = 10;
//////////////////////////////////////////////////////////////////////////////////////////////////////////
    static final int        EVENTDB_INPUT_SIZE = 3;
    static final int        EVENTDB_INPUT_TYPE = 0;
    static final int        EVENTDB_INPUT_DETAIL_TYPE = 1;
    static final int        EVENTDB_INPUT_STATUS = 2;
}
