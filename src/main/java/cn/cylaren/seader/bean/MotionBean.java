/*
 * Maps the reply data.list of sport records. Each ListBean holds the day, start and end time,
 * duration, type, distance, calories, speed, and the track and point strings of one session. Every
 * field has a getter, and every field except sportSpeed also has a setter.
 */
package cn.cylaren.seader.bean;

import com.example.apublic.base.BaseBean;

import java.util.List;

/**
 * Reply of multisports: one page of sport records, data.list.
 */
public class MotionBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            /**
             * A boxed Long, so a record without an id keeps null.
             */
            private Long id;
            private String day;
            private String startTime;
            private String endTime;
            /**
             * A boxed Long: unboxing a missing duration into a long throws NullPointerException.
             */
            private Long sportTime;
            private String sportType;
            /**
             * Distance in metres.
             */
            private double sportMileage;
            /**
             * A primitive int, so a record without calories reads as 0, which cannot be told apart
             * from a real zero.
             */
            private int sportCalorie;
            /**
             * Speed is kept as text, unlike mileage, so any arithmetic on it needs parsing and a
             * check for null or a malformed value.
             */
            private String sportSpeed;
            /**
             * The track data and the stratPoint and endPoint strings are stored as they arrive;
             * nothing in this class parses them.
             */
            private String sportData;
            private String stratPoint;
            private String endPoint;

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public Long getSportTime() {
                return sportTime;
            }

            public void setSportTime(Long sportTime) {
                this.sportTime = sportTime;
            }

            public String getSportType() {
                return sportType;
            }

            public void setSportType(String sportType) {
                this.sportType = sportType;
            }

            public double getSportMileage() {
                return sportMileage;
            }

            public void setSportMileage(double sportMileage) {
                this.sportMileage = sportMileage;
            }

            public int getSportCalorie() {
                return sportCalorie;
            }

            public void setSportCalorie(int sportCalorie) {
                this.sportCalorie = sportCalorie;
            }

            public String getSportSpeed() {
                return sportSpeed;
            }

            public String getSportData() {
                return sportData;
            }

            public void setSportData(String sportData) {
                this.sportData = sportData;
            }

            public String getStratPoint() {
                return stratPoint;
            }

            public void setStratPoint(String stratPoint) {
                this.stratPoint = stratPoint;
            }

            public String getEndPoint() {
                return endPoint;
            }

            public void setEndPoint(String endPoint) {
                this.endPoint = endPoint;
            }
        }
    }
}
