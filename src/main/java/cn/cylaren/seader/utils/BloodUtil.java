/*
 * Groups blood-pressure records into 24 hourly buckets and averages the two numbers stored in each
 * record's comma-separated paramArr. setBlood makes one pass over the records and appends each
 * record's paramArr to the accumulator of the first hour test it matches. It then calls Summation
 * on every bucket, which sets the bucket's hour and takes open and shrink from the first two
 * comma-separated values of the accumulated text. The returned list always has 24 entries, and
 * each entry's index equals its hour. setTotalBlood and setTotalBlood2 average the value before
 * and the value after the first comma across all records. All methods are static and share no
 * state.
 */
package cn.cylaren.seader.utils;

import cn.cylaren.seader.db.BloodPressure;

import com.example.apublic.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BloodUtil {

    /**
     * Builds a new list of 24 new BloodPressure buckets from bloods. An empty input still yields
     * all 24 buckets, and each one goes through Summation with whatever paramArr a new
     * BloodPressure starts with. A null list fails at bloods.size(). Any exception from the hour
     * tests or from Summation propagates, and no partial list is returned.
     */
    public static List<BloodPressure> setBlood(List<BloodPressure> bloods)throws Exception{
        List<BloodPressure>bloodPressureList=new ArrayList<BloodPressure>();
        // Bucket bloodPressureN stands for hour N: the branch testing "NN:" fills it, Summation
        // gives it hours N, and it is added at index N.
        BloodPressure bloodPressure0=new BloodPressure();
        BloodPressure bloodPressure1=new BloodPressure();
        BloodPressure bloodPressure2=new BloodPressure();
        BloodPressure bloodPressure3=new BloodPressure();
        BloodPressure bloodPressure4=new BloodPressure();
        BloodPressure bloodPressure5=new BloodPressure();
        BloodPressure bloodPressure6=new BloodPressure();
        BloodPressure bloodPressure7=new BloodPressure();
        BloodPressure bloodPressure8=new BloodPressure();
        BloodPressure bloodPressure9=new BloodPressure();
        BloodPressure bloodPressure10=new BloodPressure();
        BloodPressure bloodPressure11=new BloodPressure();
        BloodPressure bloodPressure12=new BloodPressure();
        BloodPressure bloodPressure13=new BloodPressure();
        BloodPressure bloodPressure14=new BloodPressure();
        BloodPressure bloodPressure15=new BloodPressure();
        BloodPressure bloodPressure16=new BloodPressure();
        BloodPressure bloodPressure17=new BloodPressure();
        BloodPressure bloodPressure18=new BloodPressure();
        BloodPressure bloodPressure19=new BloodPressure();
        BloodPressure bloodPressure20=new BloodPressure();
        BloodPressure bloodPressure21=new BloodPressure();
        BloodPressure bloodPressure22=new BloodPressure();
        BloodPressure bloodPressure23=new BloodPressure();
        // Each hour owns one accumulator string that holds its records' paramArr values joined by
        // commas. The suffix does not match the hour: hours 00 to 06 use preParamArr23 down to
        // preParamArr17, and hours 07 to 14 use preParamArr0 to preParamArr7. The empty starting
        // value is what the first-append check tests for.
        String preParamArr0="";
        String preParamArr1="";
        String preParamArr2="";
        String preParamArr3="";
        String preParamArr4="";
        String preParamArr5="";
        String preParamArr6="";
        String preParamArr7="";

        // Accumulators 8 to 16 serve hours 15 to 23 in order, so preParamArr8 collects hour 15 and
        // preParamArr16 collects hour 23.
        String preParamArr8="";
        String preParamArr9="";
        String preParamArr10="";
        String preParamArr11="";
        String preParamArr12="";
        String preParamArr13="";
        String preParamArr14="";
        String preParamArr15="";
        String preParamArr16="";
        String preParamArr17="";
        String preParamArr18="";
        String preParamArr19="";
        String preParamArr20="";
        String preParamArr21="";
        String preParamArr22="";
        String preParamArr23="";

        // Each record goes into the hour given by the two characters just before the first ':'
        // in getDay(), so minutes and seconds do not decide the hour.
        for(int i=0;i<bloods.size();i++){
            // The tests run from "00:" up to "23:" and the chain stops at the first match, so each
            // record is added to at most one bucket. A record that matches none of the 24 tests is
            // left out of the result entirely.
            if(TimeUtil.isHour(bloods.get(i).getDay(),"00:")){
                if(preParamArr23.equals("")){//第一次加时不要,号
                    // If a record's paramArr is empty, the accumulator stays empty, so the next
                    // record of that hour is again treated as the first. A null paramArr is
                    // concatenated as the text "null".
                    preParamArr23=preParamArr23+(bloods.get(i).getParamArr());
                }else{
                    // Later records of the same hour are appended after a comma, so "120,80"
                    // followed by "118,79" gives "120,80,118,79".
                    preParamArr23=preParamArr23+","+(bloods.get(i).getParamArr());
                }
                bloodPressure0.setParamArr(preParamArr23);
                // Day is overwritten on every match, so the bucket keeps the day of the last
                // record for that hour in list order, while paramArr keeps all of them.
                bloodPressure0.setDay(bloods.get(i).getDay());
            }else if(TimeUtil.isHour(bloods.get(i).getDay(),"01:")){
                if(preParamArr22.equals("")){//第一次加时不要,号
                    preParamArr22=preParamArr22+(bloods.get(i).getParamArr());
                }else{
                    preParamArr22=preParamArr22+","+(bloods.get(i).getParamArr());
                }
                bloodPressure1.setDay(bloods.get(i).getDay());
                bloodPressure1.setParamArr(preParamArr22);
            }else if(TimeUtil.isHour(bloods.get(i).getDay(),"02:")){
                if(preParamArr21.equals("")){//第一次加时不要,号
                    preParamArr21=preParamArr21+(bloods.get(i).getParamArr());
                }else{
                    preParamArr21=preParamArr21+","+(bloods.get(i).getParamArr());
                }
                bloodPressure2.setDay(bloods.get(i).getDay());
                bloodPressure2.setParamArr(preParamArr21);
            }else if(TimeUtil.isHour(bloods.get(i).getDay(),"03:")){
                if(preParamArr20.equals("")){//第一次加时不要,号
                    preParamArr20=preParamArr20+(bloods.get(i).getParamArr());
                }else{
                    preParamArr20=preParamArr20+","+(bloods.get(i).getParamArr());
                }
                bloodPressure3.setDay(bloods.get(i).getDay());
                bloodPressure3.setParamArr(preParamArr20);
            }else if(TimeUtil.isHour(bloods.get(i).getDay(),"04:")){
                if(preParamArr19.equals("")){//第一次加时不要,号
                    preParamArr19=preParamArr19+(bloods.get(i).getParamArr());
                }else{
                    preParamArr19=preParamArr19+","+(bloods.get(i).getParamArr());
                }
                bloodPressure4.setDay(bloods.get(i).getDay());
                bloodPressure4.setParamArr(preParamArr19);
            }else if(TimeUtil.isHour(bloods.get(i).getDay(),"05:")){
                if(preParamArr18.equals("")){//第一次加时不要,号
                    preParamArr18=preParamArr18+(bloods.get(i).getParamArr());
                }else{
                    preParamArr18=preParamArr18+","+(bloods.get(i).getParamArr());
                }
                bloodPressure5.setDay(bloods.get(i).getDay());
                bloodPressure5.setParamArr(preParamArr18);
            }else if(TimeUtil.isHour(bloods.get(i).getDay(),"06:")){
                if(preParamArr17.equals("")){//第一次加时不要,号
                    preParamArr17=preParamArr17+(bloods.get(i).getParamArr());
                }else{
                    preParamArr17=preParamArr17+","+(bloods.get(i).getParamArr());
                }
                bloodPressure6.setDay(bloods.get(i).getDay());
                bloodPressure6.setParamArr(preParamArr17);
            }else if(TimeUtil.isHour(bloods.get(i).getDay(),"07:")){
                // From hour 07 the accumulators restart at preParamArr0, but the bucket still
                // follows the hour, so this branch fills bloodPressure7.
                if(preParamArr0.equals("")){//第一次加时不要,号
                    preParamArr0=preParamArr0+(bloods.get(i).getParamArr());
                }else{
                    preParamArr0=preParamArr0+","+(bloods.get(i).getParamArr());
                }
                bloodPressure7.setDay(bloods.get(i).getDay());
                bloodPressure7.setParamArr(preParamArr0);
            }else if(TimeUtil.isHour(bloods.get(i).getDay(),"08:")){
                if(preParamArr1.equals("")){//第一次加时不要,号
                    preParamArr1=preParamArr1+(bloods.get(i).getParamArr());
                }else{
                    preParamArr1=preParamArr1+","+(bloods.get(i).getParamArr());
                }
                bloodPressure8.setDay(bloods.get(i).getDay());
                bloodPressure8.setParamArr(preParamArr1);
            }else if(TimeUtil.isHour(bloods.get(i).getDay(),"09:")){
                if(preParamArr2.equals("")){//第一次加时不要,号
                    preParamArr2=preParamArr2+(bloods.get(i).getParamArr());
                }else{
                    preParamArr2=preParamArr2+","+(bloods.get(i).getParamArr());
                }
                bloodPressure9.setDay(bloods.get(i).getDay());
                bloodPressure9.setParamArr(preParamArr2);
            }else if(TimeUtil.isHour(bloods.get(i).getDay(),"10:")){
                if(preParamArr3.equals("")){//第一次加时不要,号
                    preParamArr3=preParamArr3+(bloods.get(i).getParamArr());
                }else{
                    preParamArr3=preParamArr3+","+(bloods.get(i).getParamArr());
                }
                bloodPressure10.setParamArr(preParamArr3);
                bloodPressure10.setDay(bloods.get(i).getDay());
            }else if(TimeUtil.isHour(bloods.get(i).getDay(),"11:")){
                if(preParamArr4.equals("")){//第一次加时不要,号
                    preParamArr4=preParamArr4+(bloods.get(i).getParamArr());
                }else{
                    preParamArr4=preParamArr4+","+(bloods.get(i).getParamArr());
                }
                bloodPressure11.setDay(bloods.get(i).getDay());
                bloodPressure11.setParamArr(preParamArr4);
            }else if(TimeUtil.isHour(bloods.get(i).getDay(),"12:")){
                if(preParamArr5.equals("")){//第一次加时不要,号
                    preParamArr5=preParamArr5+(bloods.get(i).getParamArr());
                }else{
                    preParamArr5=preParamArr5+","+(bloods.get(i).getParamArr());
                }
                bloodPressure12.setDay(bloods.get(i).getDay());
                bloodPressure12.setParamArr(preParamArr5);
            }else if(TimeUtil.isHour(bloods.get(i).getDay(),"13:")){
                if(preParamArr6.equals("")){//第一次加时不要,号
                    preParamArr6=preParamArr6+(bloods.get(i).getParamArr());
                }else{
                    preParamArr6=preParamArr6+","+(bloods.get(i).getParamArr());
                }
                bloodPressure13.setDay(bloods.get(i).getDay());
                bloodPressure13.setParamArr(preParamArr6);
            }else if(TimeUtil.isHour(bloods.get(i).getDay(),"14:")){
                if(preParamArr7.equals("")){//第一次加时不要,号
                    preParamArr7=preParamArr7+(bloods.get(i).getParamArr());
                }else{
                    preParamArr7=preParamArr7+","+(bloods.get(i).getParamArr());
                }
                bloodPressure14.setDay(bloods.get(i).getDay());
                bloodPressure14.setParamArr(preParamArr7);
            }else if(TimeUtil.isHour(bloods.get(i).getDay(),"15:")){
                if(preParamArr8.equals("")){//第一次加时不要,号
                    preParamArr8=preParamArr8+(bloods.get(i).getParamArr());
                }else{
                    preParamArr8=preParamArr8+","+(bloods.get(i).getParamArr());
                }
                bloodPressure15.setParamArr(preParamArr8);
                bloodPressure15.setDay(bloods.get(i).getDay());
            }else if(TimeUtil.isHour(bloods.get(i).getDay(),"16:")){
                if(preParamArr9.equals("")){//第一次加时不要,号
                    preParamArr9=preParamArr9+(bloods.get(i).getParamArr());
                }else{
                    preParamArr9=preParamArr9+","+(bloods.get(i).getParamArr());
                }
                bloodPressure16.setParamArr(preParamArr9);
                bloodPressure16.setDay(bloods.get(i).getDay());
            }else if(TimeUtil.isHour(bloods.get(i).getDay(),"17:")){
                if(preParamArr10.equals("")){//第一次加时不要,号
                    preParamArr10=preParamArr10+(bloods.get(i).getParamArr());
                }else{
                    preParamArr10=preParamArr10+","+(bloods.get(i).getParamArr());
                }
                bloodPressure17.setParamArr(preParamArr10);
                bloodPressure17.setDay(bloods.get(i).getDay());
            }else if(TimeUtil.isHour(bloods.get(i).getDay(),"18:")){
                if(preParamArr11.equals("")){//第一次加时不要,号
                    preParamArr11=preParamArr11+(bloods.get(i).getParamArr());
                }else{
                    preParamArr11=preParamArr11+","+(bloods.get(i).getParamArr());
                }
                bloodPressure18.setParamArr(preParamArr11);
                bloodPressure18.setDay(bloods.get(i).getDay());
            }else if(TimeUtil.isHour(bloods.get(i).getDay(),"19:")){
                if(preParamArr12.equals("")){//第一次加时不要,号
                    preParamArr12=preParamArr12+(bloods.get(i).getParamArr());
                }else{
                    preParamArr12=preParamArr12+","+(bloods.get(i).getParamArr());
                }
                bloodPressure19.setParamArr(preParamArr12);
                bloodPressure19.setDay(bloods.get(i).getDay());
            }else if(TimeUtil.isHour(bloods.get(i).getDay(),"20:")){
                if(preParamArr13.equals("")){//第一次加时不要,号
                    preParamArr13=preParamArr13+(bloods.get(i).getParamArr());
                }else{
                    preParamArr13=preParamArr13+","+(bloods.get(i).getParamArr());
                }
                bloodPressure20.setParamArr(preParamArr13);
                bloodPressure20.setDay(bloods.get(i).getDay());
            }else if(TimeUtil.isHour(bloods.get(i).getDay(),"21:")){
                if(preParamArr14.equals("")){//第一次加时不要,号
                    preParamArr14=preParamArr14+(bloods.get(i).getParamArr());
                }else{
                    preParamArr14=preParamArr14+","+(bloods.get(i).getParamArr());
                }
                bloodPressure21.setParamArr(preParamArr14);
                bloodPressure21.setDay(bloods.get(i).getDay());
            }else if(TimeUtil.isHour(bloods.get(i).getDay(),"22:")){
                if(preParamArr15.equals("")){//第一次加时不要,号
                    preParamArr15=preParamArr15+(bloods.get(i).getParamArr());
                }else{
                    preParamArr15=preParamArr15+","+(bloods.get(i).getParamArr());
                }
                bloodPressure22.setParamArr(preParamArr15);
                bloodPressure22.setDay(bloods.get(i).getDay());
            }else if(TimeUtil.isHour(bloods.get(i).getDay(),"23:")){
                if(preParamArr16.equals("")){//第一次加时不要,号
                    preParamArr16=preParamArr16+(bloods.get(i).getParamArr());
                }else{
                    preParamArr16=preParamArr16+","+(bloods.get(i).getParamArr());
                }
                bloodPressure23.setParamArr(preParamArr16);
                bloodPressure23.setDay(bloods.get(i).getDay());
            }
        }

        // Summation must run after the loop because it reads each bucket's final accumulated
        // paramArr. The third argument becomes the bucket's hour, so it has to match the bucket's
        // number.
        Summation(bloodPressure0.getParamArr(),bloodPressure0,0);
        Summation(bloodPressure1.getParamArr(),bloodPressure1,1);
        Summation(bloodPressure2.getParamArr(),bloodPressure2,2);
        Summation(bloodPressure3.getParamArr(),bloodPressure3,3);
        Summation(bloodPressure4.getParamArr(),bloodPressure4,4);
        Summation(bloodPressure5.getParamArr(),bloodPressure5,5);
        Summation(bloodPressure6.getParamArr(),bloodPressure6,6);
        Summation(bloodPressure7.getParamArr(),bloodPressure7,7);
        Summation(bloodPressure8.getParamArr(),bloodPressure8,8);
        Summation(bloodPressure9.getParamArr(),bloodPressure9,9);
        Summation(bloodPressure10.getParamArr(),bloodPressure10,10);
        Summation(bloodPressure11.getParamArr(),bloodPressure11,11);
        Summation(bloodPressure12.getParamArr(),bloodPressure12,12);
        Summation(bloodPressure13.getParamArr(),bloodPressure13,13);
        Summation(bloodPressure14.getParamArr(),bloodPressure14,14);
        Summation(bloodPressure15.getParamArr(),bloodPressure15,15);
        Summation(bloodPressure16.getParamArr(),bloodPressure16,16);
        Summation(bloodPressure17.getParamArr(),bloodPressure17,17);
        Summation(bloodPressure18.getParamArr(),bloodPressure18,18);
        Summation(bloodPressure19.getParamArr(),bloodPressure19,19);
        Summation(bloodPressure20.getParamArr(),bloodPressure20,20);
        Summation(bloodPressure21.getParamArr(),bloodPressure21,21);
        Summation(bloodPressure22.getParamArr(),bloodPressure22,22);
        Summation(bloodPressure23.getParamArr(),bloodPressure23,23);

        // Buckets are added in hour order, so index i of the returned list is hour i. Hours with
        // no records still occupy their slot.
        bloodPressureList.add(bloodPressure0);
        bloodPressureList.add(bloodPressure1);
        bloodPressureList.add(bloodPressure2);
        bloodPressureList.add(bloodPressure3);
        bloodPressureList.add(bloodPressure4);
        bloodPressureList.add(bloodPressure5);
        bloodPressureList.add(bloodPressure6);
        bloodPressureList.add(bloodPressure7);
        bloodPressureList.add(bloodPressure8);
        bloodPressureList.add(bloodPressure9);
        bloodPressureList.add(bloodPressure10);
        bloodPressureList.add(bloodPressure11);
        bloodPressureList.add(bloodPressure12);
        bloodPressureList.add(bloodPressure13);
        bloodPressureList.add(bloodPressure14);
        bloodPressureList.add(bloodPressure15);
        bloodPressureList.add(bloodPressure16);
        bloodPressureList.add(bloodPressure17);
        bloodPressureList.add(bloodPressure18);
        bloodPressureList.add(bloodPressure19);
        bloodPressureList.add(bloodPressure20);
        bloodPressureList.add(bloodPressure21);
        bloodPressureList.add(bloodPressure22);
        bloodPressureList.add(bloodPressure23);
        return bloodPressureList;
    }
    /**
     * Splits str on commas into a fixed-size list backed by the split array, so add or remove on
     * the result throws UnsupportedOperationException. The ArrayList created first is replaced.
     * String.split drops trailing empty pieces, so "120,80," gives two elements, and a null str
     * throws NullPointerException.
     */
    public static List<String> getlist(String str){
        List<String> list=new ArrayList<>();
        list= Arrays.asList(str.split(","));
        return list;
    }
    /**
     * Sets the bucket's hour first, so every bucket gets its hour even when it has no readings. It
     * then derives open and shrink from preParamArr, using only the first two comma-separated
     * values: "120,80,118,79" yields open "120" and shrink "80".
     */
    public static void Summation(String preParamArr, BloodPressure bloodPressure,int hours) {
        bloodPressure.setHour(hours);
        // Null or a single character counts as no reading, and both values become the string "0".
        if (preParamArr==null||preParamArr.length() <= 1) {
            bloodPressure.setOpen("0");
            bloodPressure.setShrink("0");
            return;
        }
        // A two-character value gets ",0" appended so that list.get(1) exists: "85" becomes
        // "85,0", giving open "85" and shrink "0". A longer value is expected to contain a comma;
        // with no comma, as in "120", the split yields one element and list.get(1) throws
        // IndexOutOfBoundsException.
        if(preParamArr.length()==2){
            preParamArr=preParamArr+",0";
        }
        // open and shrink are stored as the raw text pieces from the split, not as parsed numbers.
        List<String> list=Arrays.asList(preParamArr.split(","));
        bloodPressure.setOpen(list.get(0));
        bloodPressure.setShrink(list.get(1));
    }

    /**
     * Returns the integer mean of the value before the first comma in each record's paramArr.
     * Every paramArr must contain a comma, because indexOf returning -1 makes substring throw
     * StringIndexOutOfBoundsException. Each non-empty first value must parse as an int, or
     * parseInt throws NumberFormatException.
     */
    public static int setTotalBlood(List<BloodPressure> bloods) {
        List<String> list=new ArrayList<>();
        int totalxue=0;
        for(int i=0;i<bloods.size();i++){
            list.add(bloods.get(i).getParamArr().substring(0, bloods.get(i).getParamArr().indexOf(",")));
        }
        int sizes=list.size();
        // An empty input list skips the division and returns 0.
        if(sizes>0){
            for(String hr:list){
                // A value that StringUtil.isEmpty reports as empty, as in ",80", is skipped from
                // the sum but still counted in sizes. So records ",80" and "120,80" average to
                // 120/2 = 60.
                if(StringUtil.isEmpty(hr)){
                    continue;
                }
                totalxue=totalxue+Integer.parseInt(hr);
            }
            // Integer division truncates: first values 120 and 125 give 245/2 = 122.
            return totalxue/sizes;
        }
        return totalxue;

    }
    /**
     * Returns the integer mean of the text after the first comma of each paramArr. It uses the
     * same divisor, skip and empty-list rules as setTotalBlood.
     */
    public static int setTotalBlood2(List<BloodPressure> bloods) {
        List<String> list=new ArrayList<>();
        int totalxue=0;
        for(int i=0;i<bloods.size();i++){
            // xl is the part before the first comma, so substring(xl.length()+1) starts just past
            // that comma: "120,80" gives "80". Everything after that comma is kept, so "120,80,5"
            // gives "80,5", which parseInt rejects with NumberFormatException. A paramArr with no
            // comma throws in the first substring.
            String xl=bloods.get(i).getParamArr().substring(0, bloods.get(i).getParamArr().indexOf(","));
            list.add(bloods.get(i).getParamArr().substring(xl.length()+1));
        }
        int sizes=list.size();
        if(sizes>0){
            for(String hr:list){
                if(StringUtil.isEmpty(hr)){
                    continue;
                }
                totalxue=totalxue+Integer.parseInt(hr);
            }
            return totalxue/sizes;
        }
        return totalxue;

    }

}
