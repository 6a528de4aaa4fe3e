package com.norvidor.rmt.db.data;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.norvidor.rmt.db.dao.CodeDataDao;
import java.io.Serializable;

/**
 * A code a button sends, in order, with the delay after it in ms.
 */
@DatabaseTable(daoClass = CodeDataDao.class, tableName = "codeTable")
public class CodeData implements Serializable {
    private static final long serialVersionUID = 1L;

    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    private long id;

    @DatabaseField
    private long buttonId;

    @DatabaseField
    private String name;

    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] irCode;

    @DatabaseField
    private int delay;

    @DatabaseField
    private int order;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getButtonId() {
        return buttonId;
    }

    public void setButtonId(long buttonId) {
        this.buttonId = buttonId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public byte[] getIrCode() {
        return irCode;
    }

    public void setIrCode(byte[] irCode) {
        this.irCode = irCode;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
