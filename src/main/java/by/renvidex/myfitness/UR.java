/*
 * Mirrors resource ids from the generated R class of the same package into matching nested
 * classes, so callers can write UR.color, UR.id, UR.layout or UR.string. Each int constant takes
 * the value of the R field with the same name when its nested class is initialized. For the
 * numbered view ids 1 to 10 in id, and for drawable, it also offers lookup by name: each group has
 * a public static HashMap that its getter fills the first time it finds the map empty and then
 * reads on every call. Keys are exact view names, so a caller passing "weight3" gets R.id.weight3.
 */
package by.renvidex.myfitness;

import java.util.HashMap;
import java.util.Map;

/**
 * All members are static, so callers reach the nested classes directly and never need an instance
 * of UR.
 */
public class UR {

    /**
     * These ints are colour resource ids, not ARGB values; Android's Resources or ContextCompat
     * must resolve one into a colour before it can be drawn.
     */
    public static final class color{
        public static final int background_app = R.color.background_app;
        public static final int background_dark = R.color.background_dark;
        public static final int background_light = R.color.background_light;
        public static final int complete = R.color.complete;
        public static final int green = R.color.green;
        public static final int miss = R.color.miss;
        public static final int plan = R.color.plan;
        public static final int text_app = R.color.text_app;
        public static final int transparent = R.color.transparent;
    }

    /**
     * Name-to-id lookup for drawables, in the same lazily filled map style as the lookups in id.
     */
    public static final class drawable{
        /**
         * Public and mutable: any entry that other code puts here is found by get, and once the
         * map holds anything, get no longer calls fillResourceMap.
         */
        public static Map<String, Integer> map = new HashMap<>();

        /**
         * Fills the map only when it is empty, then looks up name; the Integer result is unboxed
         * to int, so a name with no entry, or a null name, yields null and the return throws
         * NullPointerException.
         */
        public static  int get(String name) {
            if(map.isEmpty()){
                fillResourceMap();
            }
            return map.get(name);
        }

        private static void fillResourceMap() {

        }
    }



    /**
     * View ids, each equal to the R.id field of the same name, plus string-keyed lookups for the
     * ten numbered groups declared below.
     */
    public static final class id{
        public static final int complete = R.id.complete;
        public static final int backBtn = R.id.backBtn;

        public static final int weighingBtn = R.id.weighingBtn;
        public static final int photoBtn = R.id.photoBtn;
        public static final int trainingBtn = R.id.trainingBtn;
        public static final int measurementsBtn = R.id.measurementsBtn;
        public static final int appSettingsBtn = R.id.appSettingsBtn;

        public static final int date = R.id.date;
        public static final int calendarContainer = R.id.calendarContainer;
        public static final int day = R.id.day;
        public static final int addBtn = R.id.addBtn;
        public static final int chooseExerciseBtn = R.id.chooseExerciseBtn;
        public static final int chooseMeasurementsBtn = R.id.chooseMeasurementsBtn;
        public static final int saveBtn = R.id.saveBtn;
        public static final int cellContainer = R.id.cellContainer;

        /**
         * Ten numbered ids, slots 1 to 10; getWeight reaches the same values by name, so a caller
         * looping over slots can build "weight" + i instead of naming each field.
         */
        public static final int weight1 = R.id.weight1;
        public static final int weight2 = R.id.weight2;
        public static final int weight3 = R.id.weight3;
        public static final int weight4 = R.id.weight4;
        public static final int weight5 = R.id.weight5;
        public static final int weight6 = R.id.weight6;
        public static final int weight7 = R.id.weight7;
        public static final int weight8 = R.id.weight8;
        public static final int weight9 = R.id.weight9;
        public static final int weight10 = R.id.weight10;

        /**
         * Slots 1 to 10, also reachable through getDistance with the keys "distance1" to
         * "distance10".
         */
        public static final int distance1 = R.id.distance1;
        public static final int distance2 = R.id.distance2;
        public static final int distance3 = R.id.distance3;
        public static final int distance4 = R.id.distance4;
        public static final int distance5 = R.id.distance5;
        public static final int distance6 = R.id.distance6;
        public static final int distance7 = R.id.distance7;
        public static final int distance8 = R.id.distance8;
        public static final int distance9 = R.id.distance9;
        public static final int distance10 = R.id.distance10;

        /**
         * Slots 1 to 10 whose lookup map is named sec, but whose keys keep the full names
         * "timeSec1" to "timeSec10".
         */
        public static final int timeSec1 = R.id.timeSec1;
        public static final int timeSec2 = R.id.timeSec2;
        public static final int timeSec3 = R.id.timeSec3;
        public static final int timeSec4 = R.id.timeSec4;
        public static final int timeSec5 = R.id.timeSec5;
        public static final int timeSec6 = R.id.timeSec6;
        public static final int timeSec7 = R.id.timeSec7;
        public static final int timeSec8 = R.id.timeSec8;
        public static final int timeSec9 = R.id.timeSec9;
        public static final int timeSec10 = R.id.timeSec10;

        /**
         * Slots 1 to 10 found through getMin; the keys are "timeMin1" to "timeMin10", not "min1"
         * to "min10".
         */
        public static final int timeMin1 = R.id.timeMin1;
        public static final int timeMin2 = R.id.timeMin2;
        public static final int timeMin3 = R.id.timeMin3;
        public static final int timeMin4 = R.id.timeMin4;
        public static final int timeMin5 = R.id.timeMin5;
        public static final int timeMin6 = R.id.timeMin6;
        public static final int timeMin7 = R.id.timeMin7;
        public static final int timeMin8 = R.id.timeMin8;
        public static final int timeMin9 = R.id.timeMin9;
        public static final int timeMin10 = R.id.timeMin10;

        /**
         * Slots 1 to 10 found through getAppr by exactly these field names.
         */
        public static final int appr1 = R.id.appr1;
        public static final int appr2 = R.id.appr2;
        public static final int appr3 = R.id.appr3;
        public static final int appr4 = R.id.appr4;
        public static final int appr5 = R.id.appr5;
        public static final int appr6 = R.id.appr6;
        public static final int appr7 = R.id.appr7;
        public static final int appr8 = R.id.appr8;
        public static final int appr9 = R.id.appr9;
        public static final int appr10 = R.id.appr10;

        /**
         * Numbered ids 1 to 10 that getApprContainer maps from "apprContainer1" to
         * "apprContainer10"; an index outside that range has no key.
         */
        public static final int apprContainer1 = R.id.apprContainer1;
        public static final int apprContainer2 = R.id.apprContainer2;
        public static final int apprContainer3 = R.id.apprContainer3;
        public static final int apprContainer4 = R.id.apprContainer4;
        public static final int apprContainer5 = R.id.apprContainer5;
        public static final int apprContainer6 = R.id.apprContainer6;
        public static final int apprContainer7 = R.id.apprContainer7;
        public static final int apprContainer8 = R.id.apprContainer8;
        public static final int apprContainer9 = R.id.apprContainer9;
        public static final int apprContainer10 = R.id.apprContainer10;

        /**
         * Single ids with no numbered variants; this class offers no name lookup for them, so they
         * are reached only as fields.
         */
        public static final int timeContainer = R.id.timeContainer;
        public static final int weightText = R.id.weightText;
        public static final int distanceText = R.id.distanceText;
        public static final int weightEmpty = R.id.weightEmpty;
        public static final int lastResultContainer = R.id.lastResultContainer;
        public static final int distanceContainer = R.id.distanceContainer;
        public static final int mainContainer = R.id.mainContainer;
        public static final int name = R.id.name;
        public static final int value = R.id.value;
        public static final int container = R.id.container;
        public static final int select = R.id.select;
        public static final int cameraBtn = R.id.cameraBtn;
        public static final int galeryBtn = R.id.galeryBtn;
        public static final int photoText = R.id.photoText;
        public static final int photo = R.id.photo;
        public static final int photoImg = R.id.photoImg;
        public static final int weightImg = R.id.weightImg;
        public static final int exerciseList = R.id.exerciseList;
        public static final int measurementsList = R.id.measurementsList;
        public static final int lastResultCommonContainer = R.id.lastResultCommonContainer;
        public static final int lUnit = R.id.lUnit;
        public static final int wFract = R.id.wFract;
        public static final int wWhole = R.id.wWhole;
        public static final int wUnit = R.id.wUnit;
        public static final int bUnit = R.id.bUnit;
        public static final int exerciseType = R.id.exerciseType;
        public static final int approachesNumber = R.id.approachesNumber;
        public static final int showLastResult = R.id.showLastResult;
        public static final int resultElement = R.id.resultElement;
        public static final int resultValueText = R.id.resultValueText;
        public static final int resultNameText = R.id.resultNameText;
        public static final int deleteBtn = R.id.deleteBtn;
        public static final int graph = R.id.graph;
        public static final int weightGraph = R.id.weightGraph;
        public static final int showGraph = R.id.showGraph;
        public static final int toolbar = R.id.toolbar;
        public static final int tabs = R.id.tabs;
        public static final int actionShare = R.id.actionShare;
        public static final int shareWeight = R.id.shareWeight;
        public static final int scheduleFragment = R.id.scheduleFragment;
        public static final int exercisesFragment = R.id.exercisesFragment;
        public static final int achievementsFragment = R.id.achievementsFragment;
        public static final int photosEmpty = R.id.photosEmpty;
        public static final int exerciseEmpty = R.id.exerciseEmpty;
        public static final int text = R.id.text;
        public static final int measurementsImg = R.id.measurementsImg;
        public static final int weightGraphContainer = R.id.weightGraphContainer;
        public static final int exerciseContainer = R.id.exerciseContainer;
        public static final int exercisesText = R.id.exercisesText;
        public static final int measurementsContainer = R.id.measurementsContainer;
        public static final int note = R.id.note;

        // Lookups from view name to id, filled on first use
        public static Map<String, Integer> apprContainer = new HashMap<>();
        /**
         * Keyed "weight1" to "weight10" once getWeight has filled it. Like every map here, it is
         * public, so an entry put in by other code while the map is empty stops the fill from
         * running, and the ten standard names then stay absent.
         */
        public static Map<String, Integer> weightMap = new HashMap<>();
        /**
         * Keyed "distance1" to "distance10" after getDistance's first call.
         */
        public static Map<String, Integer> distance = new HashMap<>();
        /**
         * Keyed "timeSec1" to "timeSec10" after getSec's first call.
         */
        public static Map<String, Integer> sec = new HashMap<>();
        /**
         * Keyed "timeMin1" to "timeMin10" after getMin's first call.
         */
        public static Map<String, Integer> min = new HashMap<>();
        /**
         * Keyed "appr1" to "appr10" after getAppr's first call.
         */
        public static Map<String, Integer> appr = new HashMap<>();

        /**
         * Puts the ten container ids under their field names. It is called only from
         * getApprContainer when the map is empty; running it again would just overwrite the same
         * ten keys with equal values.
         */
        private static void fillApprContainerResourceMap() {
            apprContainer.put("apprContainer1", R.id.apprContainer1);
            apprContainer.put("apprContainer2", R.id.apprContainer2);
            apprContainer.put("apprContainer3", R.id.apprContainer3);
            apprContainer.put("apprContainer4", R.id.apprContainer4);
            apprContainer.put("apprContainer5", R.id.apprContainer5);
            apprContainer.put("apprContainer6", R.id.apprContainer6);
            apprContainer.put("apprContainer7", R.id.apprContainer7);
            apprContainer.put("apprContainer8", R.id.apprContainer8);
            apprContainer.put("apprContainer9", R.id.apprContainer9);
            apprContainer.put("apprContainer10", R.id.apprContainer10);
        }

        /**
         * Adds ten entries, "weight1" through "weight10", to weightMap. Filling this map leaves
         * every other lookup map untouched, so each group pays its own fill cost on its own first
         * use.
         */
        private static void fillWeightResourceMap() {
            weightMap.put("weight1", R.id.weight1);
            weightMap.put("weight2", R.id.weight2);
            weightMap.put("weight3", R.id.weight3);
            weightMap.put("weight4", R.id.weight4);
            weightMap.put("weight5", R.id.weight5);
            weightMap.put("weight6", R.id.weight6);
            weightMap.put("weight7", R.id.weight7);
            weightMap.put("weight8", R.id.weight8);
            weightMap.put("weight9", R.id.weight9);
            weightMap.put("weight10", R.id.weight10);
        }

        /**
         * Adds "distance1" through "distance10"; HashMap.put replaces any value already under one
         * of these keys rather than adding a duplicate.
         */
        private static void fillDistanceResourceMap() {
            distance.put("distance1", R.id.distance1);
            distance.put("distance2", R.id.distance2);
            distance.put("distance3", R.id.distance3);
            distance.put("distance4", R.id.distance4);
            distance.put("distance5", R.id.distance5);
            distance.put("distance6", R.id.distance6);
            distance.put("distance7", R.id.distance7);
            distance.put("distance8", R.id.distance8);
            distance.put("distance9", R.id.distance9);
            distance.put("distance10", R.id.distance10);
        }

        /**
         * Keys use the view names, "timeSec" plus the index, so callers of getSec must pass
         * "timeSec5" rather than "sec5" or "5".
         */
        private static void fillSecResourceMap() {
            sec.put("timeSec1", R.id.timeSec1);
            sec.put("timeSec2", R.id.timeSec2);
            sec.put("timeSec3", R.id.timeSec3);
            sec.put("timeSec4", R.id.timeSec4);
            sec.put("timeSec5", R.id.timeSec5);
            sec.put("timeSec6", R.id.timeSec6);
            sec.put("timeSec7", R.id.timeSec7);
            sec.put("timeSec8", R.id.timeSec8);
            sec.put("timeSec9", R.id.timeSec9);
            sec.put("timeSec10", R.id.timeSec10);
        }

        /**
         * Adds "timeMin1" through "timeMin10", each mapped to the R.id field of the same name.
         */
        private static void fillMinResourceMap() {
            min.put("timeMin1", R.id.timeMin1);
            min.put("timeMin2", R.id.timeMin2);
            min.put("timeMin3", R.id.timeMin3);
            min.put("timeMin4", R.id.timeMin4);
            min.put("timeMin5", R.id.timeMin5);
            min.put("timeMin6", R.id.timeMin6);
            min.put("timeMin7", R.id.timeMin7);
            min.put("timeMin8", R.id.timeMin8);
            min.put("timeMin9", R.id.timeMin9);
            min.put("timeMin10", R.id.timeMin10);
        }

        /**
         * Adds "appr1" through "appr10"; the ten keys are the only names getAppr can resolve.
         */
        private static void fillApprResourceMap() {
            appr.put("appr1", R.id.appr1);
            appr.put("appr2", R.id.appr2);
            appr.put("appr3", R.id.appr3);
            appr.put("appr4", R.id.appr4);
            appr.put("appr5", R.id.appr5);
            appr.put("appr6", R.id.appr6);
            appr.put("appr7", R.id.appr7);
            appr.put("appr8", R.id.appr8);
            appr.put("appr9", R.id.appr9);
            appr.put("appr10", R.id.appr10);
        }

        /**
         * Example: the first call with "apprContainer3" finds the map empty, fills all ten
         * entries, then returns R.id.apprContainer3, and later calls skip the fill.
         * "apprContainer11", or any name not put in by the fill, gets null from the map, and
         * unboxing it to int throws NullPointerException.
         */
        public static int getApprContainer(String name) {
            if(apprContainer.isEmpty()){
                fillApprContainerResourceMap();
            }
            return apprContainer.get(name);
        }

        /**
         * Example: "weight10" returns R.id.weight10. Keys are case-sensitive, so "Weight10" finds
         * no entry and the int unboxing throws NullPointerException.
         */
        public static int getWeight(String name) {
            if(weightMap.isEmpty()){
                fillWeightResourceMap();
            }
            return weightMap.get(name);
        }

        /**
         * Returns R.id.distanceN for "distanceN" with N from 1 to 10. Slots start at 1, so
         * "distance0" has no entry and throws NullPointerException when its null result is
         * unboxed.
         */
        public static int getDistance(String name) {
            if(distance.isEmpty()){
                fillDistanceResourceMap();
            }
            return distance.get(name);
        }

        /**
         * Example: "timeSec7" fills sec on first use if it is empty, then returns R.id.timeSec7;
         * "sec7" has no entry and throws NullPointerException on unboxing.
         */
        public static int getSec(String name) {
            if(sec.isEmpty()){
                fillSecResourceMap();
            }
            return sec.get(name);
        }

        /**
         * Same lazy fill and lookup as getSec, over the "timeMin" keys; the two maps are filled
         * separately, so using one never fills the other.
         */
        public static int getMin(String name) {
            if(min.isEmpty()){
                fillMinResourceMap();
            }
            return min.get(name);
        }

        /**
         * Returns R.id.apprN for "apprN", N from 1 to 10. Any other string, including a null name,
         * gives a null Integer that throws NullPointerException when it is returned as int.
         */
        public static int getAppr(String name) {
            if(appr.isEmpty()){
                fillApprResourceMap();
            }
            return appr.get(name);
        }
    }
    /**
     * Layout resource ids, each equal to the R.layout field of the same name, in the form passed
     * to setContentView or a LayoutInflater.
     */
    public static final class layout{
        public static final int activity_main = R.layout.activity_main;
        public static final int fragment_schedule = R.layout.fragment_schedule;
        public static final int fragment_measurements = R.layout.fragment_measurements;
        public static final int fragment_exercises = R.layout.fragment_exercises;
        public static final int fragment_achievements = R.layout.fragment_achievements;
        public static final int day_activity = R.layout.day_activity;
        public static final int cal_item = R.layout.cal_item;
        public static final int exercises_activity = R.layout.exercises_activity;
        public static final int exercise_list_item = R.layout.exercise_list_item;
        public static final int exercise_list_item_select = R.layout.exercise_list_item_select;
        public static final int measurements_activity = R.layout.measurements_activity;
        public static final int measurements_value_activity = R.layout.measurements_value_activity;
        public static final int measurement_value_item = R.layout.measurement_value_item;
        public static final int select_measurements_activity = R.layout.select_measurements_activity;
        public static final int photo_activity = R.layout.photo_activity;
        public static final int photo_pager_item = R.layout.photo_pager_item;
        public static final int settings_activity = R.layout.settings_activity;
        public static final int spinner_item = R.layout.spinner_item;
        public static final int spinner_item_green = R.layout.spinner_item_green;
        public static final int result_item = R.layout.result_item;
        public static final int select_exercise_activity = R.layout.select_exercise_activity;
        public static final int training_activity = R.layout.training_activity;
        public static final int view_photo_activity = R.layout.view_photo_activity;
        public static final int weighing_activity = R.layout.weighing_activity;
        public static final int exercise_training_item = R.layout.exercise_training_item;
        public static final int exercise_weight_item = R.layout.exercise_weight_item;
        public static final int exercise_distance_item = R.layout.exercise_distance_item;
        public static final int exercise_time_item = R.layout.exercise_time_item;
        public static final int exercise_count_item = R.layout.exercise_count_item;
        public static final int graph_activity = R.layout.graph_activity;


    }
    /**
     * String resource ids, each equal to the R.string field of the same name. The int is not the
     * text: callers get the text through Context.getString or Resources.
     */
    public static final class string{
        public static final int training = R.string.training;
        public static final int training_c = R.string.training_c;
        public static final int training_t = R.string.training_t;
        public static final int training_w = R.string.training_w;
        public static final int training_l = R.string.training_l;
        public static final int total_time = R.string.total_time;
        public static final int total_distance = R.string.total_distance;
        public static final int total_quantity = R.string.total_quantity;
        public static final int total_weight = R.string.total_weight;
        public static final int add = R.string.add;
        public static final int achievements_tab = R.string.achievements_tab;
        public static final int biceps = R.string.biceps;
        public static final int chest_girth = R.string.chest_girth;
        public static final int correct = R.string.correct;
        public static final int deleted = R.string.deleted;
        public static final int distance = R.string.distance;
        public static final int exercise = R.string.exercise;
        public static final int exercise_choose = R.string.exercise_choose;
        public static final int exercise_new = R.string.exercise_new;
        public static final int exercise_use_error = R.string.exercise_use_error;
        public static final int exercises_tab = R.string.exercises_tab;
        public static final int exericse_correct = R.string.exericse_correct;
        public static final int fill_error = R.string.fill_error;
        public static final int hip_girth = R.string.hip_girth;
        public static final int image_not_found = R.string.image_not_found;
        public static final int length_unit = R.string.length_unit;
        public static final int measurements = R.string.measurements;
        public static final int measurements_choose = R.string.measurements_choose;
        public static final int measurements_correct = R.string.measurements_correct;
        public static final int measurements_new = R.string.measurements_new;
        public static final int measurements_tab = R.string.measurements_tab;
        public static final int measurements_use_error = R.string.measurements_use_error;
        public static final int measurements_value_correct = R.string.measurements_value_correct;
        public static final int measurements_value_new = R.string.measurements_value_new;
        public static final int my_day = R.string.my_day;
        public static final int permission_error = R.string.permission_error;
        public static final int permission_msg = R.string.permission_msg;
        public static final int photo = R.string.photo;
        public static final int photo_error = R.string.photo_error;
        public static final int photos = R.string.photos;
        public static final int saved = R.string.saved;
        public static final int schedule_tab = R.string.schedule_tab;
        public static final int send_with = R.string.send_with;
        public static final int traning_correct = R.string.traning_correct;
        public static final int traning_new = R.string.traning_new;
        public static final int waist = R.string.waist;
        public static final int weight = R.string.weight;
        public static final int weight_unit = R.string.weight_unit;
        public static final int weighing = R.string.weighing;
    }
}
