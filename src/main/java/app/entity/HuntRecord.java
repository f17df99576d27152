/*
 * Plain record bound by annotations to the huntkey table, storing key as a TEXT column and type
 * and time as INTEGER columns.
 */
package app.entity;

import app.db.Column;
import app.db.Table;

@Table("huntkey")
public class HuntRecord {

    @Column(columnName = "key", type = "TEXT") private String key;
    @Column(columnName = "type", type = "INTEGER") private int type;
    @Column(columnName = "time", type = "INTEGER") private int time;


    public String getKey() {
        return key;
    }

    public int getType() {
        return type;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
