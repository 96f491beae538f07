package by.renvidex.myfitness;

import java.util.HashMap;
import java.util.Map;

public class UR {

    public static final class color{
        public static final int background_app = 2131099674;
        public static final int background_dark = 2131099675;
        public static final int background_light = 2131099678;
        public static final int complete = 2131099730;
        public static final int green = 2131099750;
        public static final int miss = 2131099766;
        public static final int plan = 2131099776;
        public static final int text_app = 2131099797;
        public static final int transparent = 2131099801;
    }

    public static final class drawable{
        public static Map<String, Integer> map = new HashMap<>();

        public static  int get(String name) {
            if(map.isEmpty()){
                fillResourceMap();
            }
            return map.get(name);
        }

        private static void fillResourceMap() {

        }
    }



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
        public static Map<String, Integer> weightMap = new HashMap<>();
        public static Map<String, Integer> distance = new HashMap<>();
        public static Map<String, Integer> sec = new HashMap<>();
        public static Map<String, Integer> min = new HashMap<>();
        public static Map<String, Integer> appr = new HashMap<>();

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

        public static int getApprContainer(String name) {
            if(apprContainer.isEmpty()){
                fillApprContainerResourceMap();
            }
            return apprContainer.get(name);
        }

        public static int getWeight(String name) {
            if(weightMap.isEmpty()){
                fillWeightResourceMap();
            }
            return weightMap.get(name);
        }

        public static int getDistance(String name) {
            if(distance.isEmpty()){
                fillDistanceResourceMap();
            }
            return distance.get(name);
        }

        public static int getSec(String name) {
            if(sec.isEmpty()){
                fillSecResourceMap();
            }
            return sec.get(name);
        }

        public static int getMin(String name) {
            if(min.isEmpty()){
                fillMinResourceMap();
            }
            return min.get(name);
        }

        public static int getAppr(String name) {
            if(appr.isEmpty()){
                fillApprResourceMap();
            }
            return appr.get(name);
        }
    }
    public static final class layout{
        public static final int activity_main = 2131492891;
        public static final int fragment_schedule = 2131492927;
        public static final int fragment_measurements = 2131492926;
        public static final int fragment_exercises = 2131492925;
        public static final int fragment_achievements = 2131492924;
        public static final int day_activity = 2131492901;
        public static final int cal_item = 2131492892;
        public static final int exercises_activity = 2131492923;
        public static final int exercise_list_item = 2131492918;
        public static final int exercise_list_item_select = 2131492919;
        public static final int measurements_activity = 2131492931;
        public static final int measurements_value_activity = 2131492932;
        public static final int measurement_value_item = 2131492930;
        public static final int select_measurements_activity = 2131492966;
        public static final int photo_activity = 2131492955;
        public static final int photo_pager_item = 2131492956;
        public static final int settings_activity = 2131492967;
        public static final int spinner_item = 2131492968;
        public static final int spinner_item_green = 2131492969;
        public static final int result_item = 2131492961;
        public static final int select_exercise_activity = 2131492965;
        public static final int training_activity = 2131492973;
        public static final int view_photo_activity = 2131492974;
        public static final int weighing_activity = 2131492977;
        public static final int exercise_training_item = 2131492921;
        public static final int exercise_weight_item = 2131492922;
        public static final int exercise_distance_item = 2131492917;
        public static final int exercise_time_item = 2131492920;
        public static final int exercise_count_item = 2131492916;
        public static final int graph_activity = 2131492928;


    }
    public static final class string{
        public static final int training = 2131624125;
        public static final int training_c = 2131624126;
        public static final int training_t = 2131624129;
        public static final int training_w = 2131624130;
        public static final int training_l = 2131624128;
        public static final int total_time = 2131624123;
        public static final int total_distance = 2131624121;
        public static final int total_quantity = 2131624122;
        public static final int total_weight = 2131624124;
        public static final int add = 2131623968;
        public static final int achievements_tab = 2131623967;
        public static final int biceps = 2131623974;
        public static final int chest_girth = 2131624018;
        public static final int correct = 2131624036;
        public static final int deleted = 2131624037;
        public static final int distance = 2131624038;
        public static final int exercise = 2131624039;
        public static final int exercise_choose = 2131624040;
        public static final int exercise_new = 2131624043;
        public static final int exercise_use_error = 2131624045;
        public static final int exercises_tab = 2131624047;
        public static final int exericse_correct = 2131624048;
        public static final int fill_error = 2131624050;
        public static final int hip_girth = 2131624052;
        public static final int image_not_found = 2131624053;
        public static final int length_unit = 2131624055;
        public static final int measurements = 2131624056;
        public static final int measurements_choose = 2131624057;
        public static final int measurements_correct = 2131624058;
        public static final int measurements_new = 2131624059;
        public static final int measurements_tab = 2131624060;
        public static final int measurements_use_error = 2131624061;
        public static final int measurements_value_correct = 2131624062;
        public static final int measurements_value_new = 2131624063;
        public static final int my_day = 2131624085;
        public static final int permission_error = 2131624093;
        public static final int permission_msg = 2131624094;
        public static final int photo = 2131624095;
        public static final int photo_error = 2131624096;
        public static final int photos = 2131624097;
        public static final int saved = 2131624110;
        public static final int schedule_tab = 2131624111;
        public static final int send_with = 2131624113;
        public static final int traning_correct = 2131624131;
        public static final int traning_new = 2131624132;
        public static final int waist = 2131624133;
        public static final int weight = 2131624136;
        public static final int weight_unit = 2131624138;
        public static final int weighing = 2131624135;
    }
}
